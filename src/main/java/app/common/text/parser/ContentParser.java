/*
 * Turns a feed entry's raw text into what is shown (DynamicItemBean.initItemData). The one
 * parser here highlights #topic# marks in the text.
 */
package app.common.text.parser;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentParser {
    private static final Pattern TOPIC = Pattern.compile("#[^#\\s]+#");

    public CharSequence parse(String content) {
        SpannableString text = new SpannableString(content);
        Matcher m = TOPIC.matcher(content);
        while (m.find()) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor("#3F7FEF")), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
