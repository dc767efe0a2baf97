package com.iab.omid.library.pokkt;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the IAB OM SDK's script injector: puts the service script first in the page's head
 * (or after its html tag, or before all).
 */
public final class ScriptInjector {
    private static final Pattern HEAD = Pattern.compile("<head(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML = Pattern.compile("<html(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);

    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        if (scriptContent == null || scriptContent.isEmpty()) {
            throw new IllegalArgumentException("Script content is null or empty");
        }
        if (html == null || html.isEmpty()) {
            throw new IllegalArgumentException("HTML is null or empty");
        }
        String tag = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        for (Pattern opening : new Pattern[] {HEAD, HTML}) {
            Matcher matcher = opening.matcher(html);
            if (matcher.find()) {
                return html.substring(0, matcher.end()) + tag + html.substring(matcher.end());
            }
        }
        return tag + html;
    }
}
