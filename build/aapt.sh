#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes go to the output folders, as Maven puts no
# AAR on a class path), then makes R (the app's and each AAR's package) and the resource APK that
# Robolectric loads, with Debian's aapt against Debian's framework-res.apk. Called by the build.
set -euo pipefail
cd "$(dirname "$0")/../target"
unpack() {  # $1 = folder of .aar files, $2 = output folder for their classes
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    d=${1%s}/$(basename "$a" .aar)
    [ -d "$d" ] && continue
    mkdir -p "$d" && (cd "$d" && jar xf "../../$a")
    # aapt 1 knows <item type="id"> only, not the <id> tag of newer AARs
    find "$d" -path '*/res/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$2" && jar xf "../$j"); fi
    done
  done
}
unpack aars classes
unpack test-aars test-classes
res=(-S ../src/main/res)
pkgs=()
for a in aars/*.aar; do
  d=aar/$(basename "$a" .aar)
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
