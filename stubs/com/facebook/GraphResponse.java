// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): a Graph request's answer, here only its error.
package com.facebook;

public class GraphResponse {
    public final String error;

    public GraphResponse(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "GraphResponse{error=" + error + "}";
    }
}
