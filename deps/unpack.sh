#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to $1/aars: their classes (classes.jar and libs/*.jar)
# go into $1/classes, so that this module's jar carries them; each res/ folder and manifest package is kept in
# $1/aar/<name>/ and listed in $1/aar-packages.txt for the app's aapt step.
set -euo pipefail
target=$1
stamp=$target/classes/.aars-unpacked
[ -f "$stamp" ] && [ -z "$(find "$target/aars" "$(dirname "$0")/../tools/aapt1res.py" -newer "$stamp")" ] && exit 0
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes"
: > "$target/aar-packages.txt"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x "META-INF/MANIFEST.MF" "META-INF/*.SF" "META-INF/*.RSA" "META-INF/*.DSA" "module-info.class" 2>/dev/null || true
  done
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  echo "$pkg $dir" >> "$target/aar-packages.txt"
done
for res in "$target"/aar/*/res; do /usr/bin/python3 "$(dirname "$0")/../tools/aapt1res.py" "$res"; done
touch "$stamp"
