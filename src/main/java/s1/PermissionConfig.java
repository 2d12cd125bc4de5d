package s1;

import java.util.List;

/**
 * The permissions the pay plugin needs the host's manifest to declare.
 */
public final class PermissionConfig {
    public final List<String> permissions;

    public PermissionConfig(List<String> permissions) {
        this.permissions = permissions;
    }
}
