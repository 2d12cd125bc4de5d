/*
 * Immutable value for one permission: its name, whether it is granted, and whether a rationale
 * should be shown. Equality and hashing use all three fields.
 */
package app.permission;

public final class PermissionState {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRationale;

    public PermissionState(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PermissionState that = (PermissionState) o;

        if (this.granted != that.granted)
            return false;
        if (this.shouldShowRationale != that.shouldShowRationale)
            return false;
        // name is dereferenced here and in hashCode, so it must not be null.
        return this.name.equals(that.name);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Booleans count as 1 or 0 in the 31-multiplier combination. For example, name hash h with
        // granted true and rationale false gives (31*h+1)*31.
        result = 31 * result + (granted ? 1 : 0);
        result = 31 * result + (shouldShowRationale ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Permission{name='");
        sb.append(name).append('\'').append(", granted=");
        sb.append(granted);
        sb.append(", shouldShowRequestPermissionRationale=").append(shouldShowRationale);
        sb.append('}');
        return sb.toString();
    }
}
