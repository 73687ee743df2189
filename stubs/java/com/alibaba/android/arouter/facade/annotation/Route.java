/*
 * Stand-in for ARouter's @Route (com.alibaba:arouter-annotation). The real one is read at build
 * time by ARouter's annotation processor and Gradle plugin, which this build lacks; this one is
 * kept at run time so the stand-in ARouter can read the path of each class the app registers.
 */
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Route {
    /** Path of the route, "/group/name". */
    String path();

    /** Group of the route; by default the first segment of the path. */
    String group() default "";
}
