#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in
# target/aar-files, puts their classes on the class path (target/classes, test-only ones in
# target/test-classes) and makes R and the resource table with Debian's aapt.
set -euo pipefail
base="${1:-.}"
cd "$base"
target=target
framework=$(dpkg -L android-framework-res | grep '/framework-res.apk$' | head -n 1)
# R packages that the code imports besides the app's own and the AARs'
extra_r="us.zoom.videomeetings"

unpack() { # $1 = main|test, $2 = where the classes go
  local kind=$1 classes=$2
  [ -d "$target/aar-files/$kind" ] || return 0
  mkdir -p "$classes"
  find "$target/aar-files/$kind" -name '*.aar' | sort | while read -r aar; do
    local rel=${aar#"$target/aar-files/$kind/"}
    local dir="$target/aar/$kind/${rel%.aar}"
    if [ ! -f "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
      done
      touch "$dir/.unpacked"
    fi
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res_args=(-S src/main/res)
asset_args=()
packages=()
while read -r manifest; do
  dir=$(dirname "$manifest")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done < <(find "$target/aar/main" -name AndroidManifest.xml | sort)
extra=$( (printf '%s\n' "${packages[@]}"; tr ':' '\n' <<<"$extra_r") | sort -u | paste -sd: -)

mkdir -p "$target/generated-sources/r" "$target/android"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$framework" \
  "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/android/resources.ap_"
