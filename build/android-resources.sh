#!/usr/bin/env bash
# Unpacks the AARs onto the class path and compiles res/ with Debian's aapt into
# com.welratec.film.R (plus the R classes the libraries and org.app.base read)
# and the resource apk Robolectric loads.
set -euo pipefail
T=${1:-target}
mkdir -p "$T" && T=$(cd "$T" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aar $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools

unpack_classes() { # aar dir, destination
  local d=$1 dest=$2
  [ -f "$d/classes.jar" ] && (cd "$dest" && jar xf "$d/classes.jar")
  if [ -d "$d/libs" ]; then
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$dest" && jar xf "$j"); done
  fi
  rm -rf "$dest/META-INF"
}

packages=(org.app.base)
resdirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    unpack_classes "$d" $T/classes
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resdirs+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    path=${pkg//./\/}
    if [ -f "$d/classes.jar" ] && [ "$(unzip -p "$d/classes.jar" | grep -a -c "$path/R\\$" || true)" != 0 ]; then
      packages+=("$pkg")
    fi
  fi
done
for aar in $T/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  d=$T/aar/test-$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    unpack_classes "$d" $T/test-aar-classes
    touch "$d/.done"
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I $FRAMEWORK \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
# aapt writes Manifest.java for a manifest that declares a <permission>; the tree keeps its own
find $T/generated-sources/r -name Manifest.java -delete

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.welratec.film
PROPS
