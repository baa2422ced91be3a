/*
 * Callback the server-error dialog invokes when the user chooses to retry a request.
 */
package com.landetec.epwp.base;

public interface TryAgainRequestCallback {

    void doTryAgain();
}
