#!/usr/bin/env bash
# Run by Maven in generate-sources (exec-maven-plugin) as: android-res.sh TARGET_DIR AAR_PATHS
# where AAR_PATHS is the ':'-separated list of every AAR of the build (dependency:build-classpath
# with includeTypes=aar). For each AAR it
#   1. extracts classes.jar and libs/*.jar into TARGET_DIR/classes, where javac and surefire see them;
#   2. passes res/ (and assets/) to aapt, and its manifest package to --extra-packages.
# One aapt (v1) run then writes R.java for the app and every library package (same ids everywhere)
# into TARGET_DIR/generated-sources/r and the resource package Robolectric loads into
# TARGET_DIR/resources.ap_ (see src/test/resources/com/android/tools/test_config.properties).
# Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
OUT=$1
IFS=: read -r -a AARS <<< "${2:-}"
FW=/usr/share/android-framework-res/framework-res.apk   # API 29; aapt cannot read android-all
command -v aapt >/dev/null && [ -f "$FW" ] ||
  { echo "android-res.sh: run 'apt-get install -y aapt android-framework-res unzip' first" >&2; exit 1; }

rm -rf "$OUT/aar" "$OUT/generated-sources/r"
mkdir -p "$OUT/aar" "$OUT/classes" "$OUT/generated-sources/r"
res=(-S src/main/res)   # the first -S wins, so app resources override library ones
assets=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
pkgs=()
i=0
for aar in "${AARS[@]}"; do
  d="$OUT/aar/$((i += 1))-$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$OUT/classes"; fi
  done
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  [ -n "$(find "$d/res" -type f 2>/dev/null | head -1)" ] || continue
  # What aapt v1 rejects in newer AARs: <id name=../> (lifecycle 2.3, savedstate 1.1), a format on an
  # android: attr in a declare-styleable (constraintlayout 2), a forward @id/ ref in a layout (material 1.3+).
  find "$d/res" -path '*/values*/*.xml' -exec sed -i -e 's#<id name=#<item type="id" name=#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# refresh-layout-kernel is compiled against android.support.*: map it to AndroidX as Jetifier would
java tools/Jetify.java "$OUT/classes"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  "${res[@]}" "${assets[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"
