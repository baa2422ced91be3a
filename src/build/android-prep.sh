#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources:  android-prep.sh <basedir> <framework-res.apk>
#  1. unzips every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#     into target/aar/<groupId.artifactId-version>/
#  2. unzips each main AAR's classes.jar into target/classes (=> compile and test class path),
#     and each test-only AAR's classes.jar (androidx.test:monitor, ...) into target/test-classes
#  3. runs Debian's aapt over src/main/res + every non-empty AAR res/ dir:
#     R.java for the app package and for each resource-bearing AAR package -> target/generated-sources/r,
#     compiled resources (binary, what Robolectric loads) -> target/resources.ap_
set -euo pipefail
shopt -s nullglob
cd "${1:?basedir}"; fwres=${2:?framework-res.apk}
t=target
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

res=(-S src/main/res)   # app first: the first -S wins when a resource is defined twice
pkgs=()
for f in "$t"/aar-files/main/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$t/classes"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for f in "$t"/aar-files/test/*.aar; do
  if [ -e "$t/aar-files/main/$(basename "$f")" ]; then continue; fi   # already in target/classes
  d="$t/aar/test/$(basename "$f" .aar)"
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$t/test-classes"; fi
done

pkgs+=(me.everything)   # the code reads me.everything.R.id.text
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I "$fwres" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  ${extra:+--extra-packages "$extra"}
# the sources already hold the Manifest class that aapt makes for the app's own permission
rm -f "$t/generated-sources/r/com/landetec/epwp/app/Manifest.java"
