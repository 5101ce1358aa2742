#!/usr/bin/env bash
# Android build steps that Maven cannot do by itself. Run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin (initialize) wrote the AAR lists target/aar/{main,test}.txt.
#  1. unpack each listed AAR into target/aar/unpacked/<name>-<checksum of its path>/
#  2. unzip its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test)
#  3. aapt: src/main/res + every main AAR's res/ -> R.java for the app and each library package,
#     and target/resources.ap_ (resources.arsc, binary XML, manifest, assets)
#  4. write target/test-classes/com/android/tools/test_config.properties for Robolectric
# Usage: android-prepare.sh <project.basedir> <project.build.directory>
set -euo pipefail
base=$1 target=$2
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest=$base/src/main/AndroidManifest.xml
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
  echo "android-prepare.sh: needs Debian's aapt and $framework: apt-get install aapt android-framework-res" >&2
  exit 1
fi
extract() { # <zip file> <directory>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
package_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
list() { # AAR files of scope $1, in Maven's resolution order
  if [ -s "$target/aar/$1.txt" ]; then tr ':' '\n' < "$target/aar/$1.txt" | grep -v '^$' || true; fi
}
unpacked() { # unique directory for an AAR file: <file name>-<checksum of its path>
  echo "$target/aar/unpacked/$(basename "$1" .aar)-$(printf %s "$1" | cksum | cut -d' ' -f1)"
}

# Unpack every AAR (fast; unzip keeps the entries' timestamps, so javac sees no change).
# A changed dependency set would leave stale classes behind: then start afresh.
stamp=$( (list main; list test) | cksum)
if [ "$(cat "$target/aar/stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$target/aar/unpacked" "$target/classes" "$target/test-classes"
  echo "$stamp" > "$target/aar/stamp"
fi
for scope in main test; do
  classes=$target/classes
  if [ $scope = test ]; then classes=$target/test-classes; fi
  mkdir -p "$classes"
  list $scope | while read -r aar; do
    dir=$(unpacked "$aar")
    extract "$aar" "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
    done
  done
done

# App resources first (they win), then the libraries in Maven's resolution order.
res=(-S "$base/src/main/res") assets=() pkgs=()
if [ -d "$base/src/main/assets" ]; then assets+=(-A "$base/src/main/assets"); fi
while read -r aar; do
  dir=$(unpacked "$aar")
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
  if [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ]; then assets+=(-A "$dir/assets"); fi
  pkgs+=("$(package_of "$dir/AndroidManifest.xml")")
done < <(list main)
extra=$(IFS=:; echo "${pkgs[*]}")
out=$target/generated-sources/r apk=$target/resources.ap_
inputs=("$manifest" "$base/src/main/res" "$target/aar/stamp")
if [ -d "$base/src/main/assets" ]; then inputs+=("$base/src/main/assets"); fi
# Skip aapt when no input is newer than the last resource APK.
if [ ! -f "$apk" ] || [ ! -d "$out" ] || [ -n "$(find "${inputs[@]}" -newer "$apk" -print -quit)" ]; then
  gen=$target/aar/r-gen
  rm -rf "$gen" && mkdir -p "$gen"
  cmd=(aapt package -f -m --auto-add-overlay -M "$manifest" -I "$framework" "${res[@]}" "${assets[@]}")
  if [ -n "$extra" ]; then cmd+=(--extra-packages "$extra"); fi
  cmd+=(-J "$gen" -F "$apk")
  echo "${cmd[*]}" > "$target/aar/aapt-command.txt"
  "${cmd[@]}" || { echo "android-prepare.sh: aapt failed: ${cmd[*]}" >&2; rm -f "$apk"; exit 1; }
  # Replace only the R.java files whose content changed, so javac does not recompile everything.
  mkdir -p "$out"
  (cd "$gen" && find . -name R.java) | while read -r f; do
    if ! cmp -s "$gen/$f" "$out/$f"; then mkdir -p "$(dirname "$out/$f")"; cp "$gen/$f" "$out/$f"; fi
  done
  (cd "$out" && find . -name R.java) | while read -r f; do
    if [ ! -f "$gen/$f" ]; then rm -f "$out/$f"; fi
  done
  rm -rf "$gen"
fi

conf=$target/test-classes/com/android/tools
mkdir -p "$conf" "$target/tmp"   # target/tmp: java.io.tmpdir of the test JVM (see pom)
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$(package_of "$manifest")
PROPS
