/*
 * Looks up a template variable's value by name; null means unresolved.
 */
package com.ku6.kutv.util;

public interface TemplateResolver {

    String resolve(Object context, String name);

}
