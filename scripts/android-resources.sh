#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, then compiles the Android resources with
# Debian's aapt (v1) against framework-res.apk (API 29): R.java for the app, its libraries' packages
# and every AAR package, and target/aapt/resources.ap_ for Robolectric.
# Usage: android-resources.sh <project.basedir> <project.build.directory>
set -euo pipefail

BASE=${1:?project basedir}
BUILD=${2:?build directory}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
EXTRA_APP_PACKAGES=com.app.mylibrary:com.norrolin.ppclinkads.sample.android

if ! command -v aapt >/dev/null 2>&1 || [[ ! -f "$FRAMEWORK_RES" ]]; then
  echo "need Debian's aapt and $FRAMEWORK_RES: apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

JAR_TOOL=${JAVA_HOME:+$JAVA_HOME/bin/jar}
[[ -x "${JAR_TOOL:-}" ]] || JAR_TOOL=jar

unpack_set() { # $1 = main|test
  local files="$BUILD/aars/$1-files" dest="$BUILD/aars/$1" f d
  rm -rf "$dest"; mkdir -p "$dest"
  [[ -d "$files" ]] || return 0
  for f in "$files"/*.aar; do
    [[ -e "$f" ]] || continue
    d="$dest/$(basename "$f" .aar)"
    mkdir -p "$d"
    (cd "$d" && "$JAR_TOOL" xf "$f")
  done
}
unpack_set main
unpack_set test
# copy-dependencies never deletes: drop the copies so that a later build unpacks only the current set
rm -rf "$BUILD/aars/main-files" "$BUILD/aars/test-files"

MANIFEST="$BASE/src/main/AndroidManifest.xml"
GEN="$BUILD/generated-sources/aapt"
OUT="$BUILD/aapt"
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT"

manifest_package() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }
app_pkg=$(manifest_package "$MANIFEST")

# the app's res first: with aapt v1 the first -S wins and later ones overlay
res_args=(-S "$BASE/src/main/res"); asset_args=()
[[ -d "$BASE/src/main/assets" ]] && asset_args+=(-A "$BASE/src/main/assets")

declare -A seen=(["$app_pkg"]=1)
pkgs=()
add_pkg() { [[ -n "$1" && -z "${seen[$1]:-}" ]] && { seen[$1]=1; pkgs+=("$1"); }; return 0; }
IFS=':' read -r -a extra <<< "$EXTRA_APP_PACKAGES"
for p in "${extra[@]}"; do add_pkg "$p"; done

while IFS= read -r dir; do
  [[ -f "$dir/AndroidManifest.xml" ]] && add_pkg "$(manifest_package "$dir/AndroidManifest.xml")"
  if [[ -d "$dir/res" ]] && [[ -n "$(ls -A "$dir/res")" ]]; then res_args+=(-S "$dir/res"); fi
  [[ -d "$dir/assets" ]] && asset_args+=(-A "$dir/assets")
done < <(find "$BUILD/aars/main" -mindepth 1 -maxdepth 1 -type d | LC_ALL=C sort)

extra_pkgs=$(IFS=':'; echo "${pkgs[*]}")
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, $(( ${#pkgs[@]} + 1 )) R packages"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra_pkgs" \
  -J "$GEN" -F "$OUT/resources.ap_"
