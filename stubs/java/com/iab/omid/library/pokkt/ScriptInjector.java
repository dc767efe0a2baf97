package com.iab.omid.library.pokkt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the IAB OM SDK's script injector: puts the service script first in the page. */
public final class ScriptInjector {
    private static final Pattern OPENING = Pattern.compile("<(head|html)(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);

    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        if (scriptContent == null || scriptContent.isEmpty()) {
            throw new IllegalArgumentException("Script content is null or empty");
        }
        if (html == null || html.isEmpty()) {
            throw new IllegalArgumentException("HTML is null or empty");
        }
        String tag = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        Matcher opening = OPENING.matcher(html);
        if (opening.find()) {
            return html.substring(0, opening.end()) + tag + html.substring(opening.end());
        }
        return tag + html;
    }
}
