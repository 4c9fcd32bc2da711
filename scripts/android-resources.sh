#!/usr/bin/env bash
# Build step for Maven's generate-sources: unpacks the AAR libraries, lets Debian's aapt make R
# for the app and each library, and compiles the native stand-in libraries for the Robolectric host.
set -euo pipefail
target="$1"
framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/native"
res_dirs=()
packages=()
for aar in "$target"/aar/*.aar; do
  out="$target/aar-unpacked/$(basename "$aar" .aar)"
  rm -rf "$out" && mkdir -p "$out"
  unzip -qo "$aar" -d "$out"
  [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$target/classes" -x 'META-INF/*'
  [ -d "$out/res" ] && res_dirs+=(-S "$out/res")
  if [ -s "$out/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_dirs[@]}" "${assets[@]}" -I "$framework" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
gcc -shared -fPIC -o "$target/native/libNativeImageProcessor.so" "$base/stubs/native/NativeImageProcessor.c"
jdk="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
gcc -shared -fPIC -I "$jdk/include" -I "$jdk/include/linux" -o "$target/native/libimagepipeline.so" \
  "$base/stubs/native/imagepipeline.c"
