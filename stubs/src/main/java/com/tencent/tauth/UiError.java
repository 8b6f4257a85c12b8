// Stand-in for the QQ SDK's UiError (not served by any registry).
package com.tencent.tauth;

public class UiError {
    public String errorMessage;

    UiError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
