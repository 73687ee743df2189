/*
 * Marks the observer that a BaseModel refreshes: it receives the model's integer refresh codes
 * (setIntValue) and redraws the part of the screen each code names. Documentation only; nothing
 * reads it at run time.
 */
package support.annotation.refresh;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.PARAMETER, ElementType.FIELD, ElementType.METHOD})
public @interface RefreshTarget {
}
