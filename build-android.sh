#!/bin/bash
# Called by Maven in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied
# the AARs to target/aar/main (compile scope) and target/aar/test (test scope). It
#  1. unpacks every AAR and extracts classes.jar + libs/*.jar into target/classes (main AARs)
#     or target/test-classes (test AARs), which puts them on Maven's compile/test class path;
#  2. compiles src/main/res + every AAR's res/ into target/generated-sources/r (R.java for the
#     app and each library package, same IDs) and target/resources.ap_ (resources.arsc, compiled
#     XML, binary manifest, assets), which Robolectric loads (see test_config.properties).
# Needs: apt-get install aapt android-framework-res unzip
# Usage: build-android.sh [aapt|aapt2]   (default aapt = aapt v1; aapt2 is in the same package)
set -euo pipefail
cd "$(dirname "$0")"
TOOL=${1:-aapt}
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

unpack() { # <dir with *.aar> <class output dir>
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d="${aar%.aar}"
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes

libres=()  # AAR res/ dirs
pkgs=()    # packages of AARs whose code uses their own R (non-empty R.txt)
for d in $T/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then libres+=("$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# the project's own library packages whose code imports their own R (cn.torretia.permissions keeps its checked-in R)
pkgs+=(apache.rio.kluas_third cn.melvono.args cn.vellavex.ttlib com.calrerex.statusbar com.fh.amap com.rx.img com.syvilor.library)
extra=$(IFS=:; echo "${pkgs[*]}")
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
if [ "$TOOL" = aapt ]; then
  # aapt v1: one call; with several -S the leftmost wins on duplicates, so the app's res comes first
  s=(-S src/main/res); for r in "${libres[@]}"; do s+=(-S "$r"); done
  aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${s[@]}" "${assets[@]}" \
    -I "$FRAMEWORK_RES" \
    -J $T/generated-sources/r --extra-packages "$extra" \
    -F $T/resources.ap_
else
  # aapt2: compile each res dir, then link; later -R overlays win, so the app's res comes last
  flat=$T/aapt2; rm -rf $flat && mkdir -p $flat
  r=()
  for res in "${libres[@]}"; do
    n=$(basename "$(dirname "$res")")
    aapt2 compile --dir "$res" -o $flat/$n.zip && r+=(-R $flat/$n.zip)
  done
  aapt2 compile --dir src/main/res -o $flat/app.zip
  stable=()
  if [ -f src/main/aapt2-stable-ids.txt ]; then stable=(--stable-ids src/main/aapt2-stable-ids.txt); fi
  aapt2 link --auto-add-overlay "${stable[@]}" \
    --manifest src/main/AndroidManifest.xml "${r[@]}" -R $flat/app.zip "${assets[@]}" \
    -I "$FRAMEWORK_RES" \
    --java $T/generated-sources/r --extra-packages "$extra" \
    -o $T/resources.ap_
fi
