/*
 * Carries the second sign-in step's authorization request. The snake_case field names match the
 * OAuth 2.0 authorization request parameters, and the fields equal SysUser's apart from userId, so
 * a stored SysUser supplies every value.
 */
package cn.mitanor.catsup.model;

/**
 * 登录第二步
 */
public class AuthorizeModel {
    private String response_type;
    private String scope;
    private String client_id;
    private String client_secret;
    private String redirect_uri;
    /**
     * In OAuth 2.0 the server returns state unchanged, so the answer can be matched against the
     * value set here.
     */
    private String state;

    public String getResponse_type() {
        return response_type;
    }

    public void setResponse_type(String response_type) {
        this.response_type = response_type;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
