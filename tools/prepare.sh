#!/usr/bin/env bash
# Runs in generate-sources. Lays the sources that the build compiles into target/src: src/main/java less the
# files that tools/excluded.txt keeps out, plus the stand-ins of stubs/sdk/java. Links src/main/res and the AARs' res (deps/target/aar) with Debian's
# aapt against the framework's resources into target/resources.apk, pinning the ids that the committed R files
# give (target/pins/values/public.xml), and writes R for the app's packages and every AAR package. Last, it writes
# the config that tells Robolectric where the manifest, resources and assets are.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
deps=$base/deps/target
framework=/usr/share/android-framework-res/framework-res.apk
app_packages="dranerel.weather:com.zalnevan.uc:com.zalnevan.feedback:com.selbera.video:com.zalnevan.jbui:com.dordenia.common:com.zalnevan.permission"

rm -rf "$target/src" "$target/classes" && mkdir -p "$target/src" "$target/pins/values" "$target/assets"
cp -r "$base/src/main/java/." "$target/src/"
[ -d "$base/stubs/sdk/java" ] && cp -r "$base/stubs/sdk/java/." "$target/src/"
grep -v '^\s*#' "$base/tools/excluded.txt" | sed 's/\s*$//' | grep -v '^$' | while read -r f; do rm -f "$target/src/$f"; done

res_args=(-S "$base/src/main/res")
packages=$app_packages
while read -r pkg dir; do
  # the old support libraries' res repeats AndroidX's with other formats: their R comes from AndroidX's res
  case $dir in */com.android.support.*|*/android.arch.*) ;; *) [ -d "$dir/res" ] && res_args+=(-S "$dir/res") ;; esac
  [ -s "$dir/R.txt" ] && packages="$packages:$pkg"
done < "$deps/aar-packages.txt"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"

link() {
  aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "$@" "${res_args[@]}" \
    -A "$target/assets" -I "$framework" -J "$target/src" --extra-packages "$packages" \
    -F "$target/resources.apk" --output-text-symbols "$target"
}
echo '<resources/>' > "$target/pins/values/public.xml"
link
/usr/bin/python3 "$base/tools/pins.py" "$base/src/main/java" "$target/R.txt" > "$target/pins/values/public.xml"
link -S "$target/pins"
/usr/bin/python3 "$base/tools/lstar.py" "$target/src"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$target/assets
android_resource_apk=$target/resources.apk
android_custom_package=com.zalnevan.weather
PROPS
