/*
 * Expands "{name}" placeholders in strings. Values come first from a lazily built table of
 * defaults, then from DefaultTemplateResolver, which can chain to a caller-supplied resolver. Also
 * formats an int IPv4 address as dotted text and hashes bytes or strings to lowercase MD5 hex.
 */
package com.ku6.kutv.util;

import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextUtil {

    /**
     * Built once under the class lock. Its keys with null values fall through to the resolver,
     * because get returns null for them just as for missing keys.
     */
    private static HashMap defaultParams = null;
    private static TemplateResolver defaultResolver = new DefaultTemplateResolver();

    public static String ipToString(int ip) {
    	StringBuffer ipStr = new StringBuffer("");
    	ipStr = ipStr.append(String.valueOf((ip & 0xff))).append(".")
    	.append(String.valueOf((ip & 0xffff) >>> 8)).append(".")
    	.append(String.valueOf((ip & 0xffffff) >>> 16)).append(".")
    	.append(String.valueOf(ip >>> 24));
    	return ipStr.toString();
    }
    public static String expandTemplate(String input, Object context,
            TemplateResolver localResolver) {
        if (isEmpty(input)) {
            return "";
        } else {
        	// The lock keeps concurrent first calls from each building and publishing their own
        	// table.
        	synchronized (TextUtil.class) {
	            if (defaultParams == null) {
	                defaultParams = new HashMap();
	                defaultParams.put("pid", "3");
	                defaultParams.put("pn", Build.PRODUCT);
	                defaultParams.put("pm", Build.MODEL);
	                defaultParams.put("uid", null);
	                defaultParams.put("net", null);
	                defaultParams.put("rand", null);
	            }
        	}
            // Without a local resolver the context stays null, so DefaultTemplateResolver resolves
            // nothing beyond "rand".
            Object[] contextWrap = null;
            if (localResolver != null) {
                contextWrap = new Object[] { context, localResolver };
            }
            return expandTemplateWith(input, defaultParams, contextWrap, defaultResolver);
        }
    }

    public static String expandTemplateWith(String input, HashMap params,
            Object context, TemplateResolver tr) {
        String output = "";
        if (!isEmpty(input)) {
            StringBuffer buffer = new StringBuffer();
            // A placeholder ends at the first '}', with no nesting. For example, "a{pid}b{x}"
            // gives "a3b" when x is unresolved, and "{}" is simply removed.
            Pattern pattern = Pattern.compile("[{]([^}]*)[}]");
            Matcher matcher = pattern.matcher(input);
            while (matcher.find()) {
                String varName = matcher.group(1);
                String varValue = null;
                if (isNotEmpty(varName)) {
                    if (params != null) {
                        varValue = (String) params.get(varName);
                    }
                    // Table values win; the resolver is asked only for names the table leaves
                    // null.
                    if (varValue == null && tr != null) {
                        varValue = tr.resolve(context, varName);
                    }
                }
                if (varValue == null) {
                    varValue = "";
                }
                // Quoting keeps "$" and "\" in values literal; without it they would be read as
                // group references.
                matcher.appendReplacement(buffer, Matcher.quoteReplacement(varValue));
            }
            matcher.appendTail(buffer);
            output = buffer.toString();
        }
        return output;
    }

    public static String md5Hex(byte[] data) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(data);
            byte b[] = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                // Pads single-digit bytes with "0", so the result is always 32 hex characters, or
                // "" if MD5 is unavailable.
                if (Integer.toHexString(0xFF & b[i]).length() == 1)
                    sb.append("0").append(Integer.toHexString(0xFF & b[i]));
                else
                    sb.append(Integer.toHexString(0xFF & b[i]));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean isEmpty(String input) {
        return (input == null || input.length() == 0);
    }

    public static boolean isNotEmpty(String input) {
        return (input != null && input.length() != 0);
    }

    public static String expandTemplateSimple(String input) {
        return expandTemplate(input, null, null);
    }

    public static String md5OfString(String input) {
        // getBytes uses the platform default charset, so non-ASCII input hashes differently under
        // different defaults.
        return md5Hex(input.getBytes());
    }

    public static String md5OfText(String input) {
        return md5Hex(input.getBytes());
    }
}
