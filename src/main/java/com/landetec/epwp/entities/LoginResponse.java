package com.landetec.epwp.entities;

/**
 * Reply of login, register, user/index, third-party login, phone binding, profile settings and
 * password calls: a success flag, the server's message and the user it concerns.
 */
public class LoginResponse {

    private boolean success;
    private String message;
    /**
     * The user the reply is about; the caller saves it as the signed-in user where it asked for
     * its own account. Null when the call failed.
     */
    private UserBean data;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(UserBean data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public UserBean getData() {
        return data;
    }
}
