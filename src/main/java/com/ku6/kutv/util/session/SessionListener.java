package com.ku6.kutv.util.session;

/**
 * Given to HallClient.getSession when the process-wide session is first created.
 */
public interface SessionListener {
}
