// Stand-in for the permission library's request: the items to ask for, with the dialog texts.
package com.k.permission;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequest {
    public final String title;
    public final String message;
    public final boolean autoRequest;
    public final List<PermissionItem> permissions;

    private PermissionRequest(Builder b) {
        title = b.title;
        message = b.message;
        autoRequest = b.autoRequest;
        permissions = b.permissions;
    }

    public static class Builder {
        private String title;
        private String message;
        private boolean autoRequest;
        private List<PermissionItem> permissions = new ArrayList<>();

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setAutoRequest(boolean autoRequest) {
            this.autoRequest = autoRequest;
            return this;
        }

        public Builder setPermissions(List<PermissionItem> permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
