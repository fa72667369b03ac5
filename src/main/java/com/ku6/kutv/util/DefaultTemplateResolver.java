/*
 * Fills template variables the defaults leave null: "rand" becomes a fresh random number, "uid"
 * and "net" stay null, and any other name goes to a wrapped resolver.
 */
package com.ku6.kutv.util;

class DefaultTemplateResolver implements TemplateResolver {

    @Override
    public String resolve(Object context, String name) {
        if (name.equals("uid") || name.equals("net")) {
            return null;
        } else if (name.equals("rand")) {
            return "" + Math.random();
        } else if (context != null) {
            // Here the context must be the {context, resolver} pair that TextUtil.expandTemplate
            // builds.
            Object[] contexts = (Object[]) context;
            context = contexts[0];
            return ((TemplateResolver) contexts[1]).resolve(context, name);
        } else {
            return null;
        }
    }

}
