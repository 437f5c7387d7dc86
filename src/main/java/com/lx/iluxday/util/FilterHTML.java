/*
 * Strips markup by deleting every span from a < to the next >, so "<b>Hi</b> there" becomes "Hi
 * there".
 */
package com.lx.iluxday.util;

import java.util.regex.Pattern;

/**
 * FilterHTML
 */
public class FilterHTML {

	private static final String TAG = "FilterHTML";

	public static String html2Text(String htmlStr){
		String textStr = "";
		java.util.regex.Pattern p_html;
		java.util.regex.Matcher m_html;

		try {
			String regEx_html = "<([^>]*)>";
			p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
			// A null input makes matcher throw, which the catch swallows, so the method returns an
			// empty string.
			m_html = p_html.matcher(htmlStr);
			textStr = m_html.replaceAll("");
		} catch (Exception e) {

		}
		return textStr;
	}

}
