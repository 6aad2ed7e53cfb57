#!/usr/bin/env bash
# Runs Debian's aapt over the app's res and the AARs' res: R for com.briverex and its own packages,
# R2 (the same ids) where ButterKnife code uses it, and the resource apk that Robolectric loads.
set -euo pipefail
BASE="$1"; OUT="$2"
GEN="$OUT/generated-sources/aapt"; TRES="$OUT/generated-test-resources/aapt/com/android/tools"
rm -rf "$GEN"; mkdir -p "$GEN" "$TRES"
RES=(-S "$BASE/src/main/res")
PKGS=(com.briverex.res com.briverex.library.frame com.briverex.library.pay com.briverex.library.share
      com.briverex.service.doorlock com.briverex.service.scancode)
for d in "$OUT"/aars/*/; do
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
    RES+=(-S "${d%/}/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$GEN" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
    -F "$OUT/resources.ap_"
for p in com.briverex.library.frame com.briverex.library.share com.briverex.service.doorlock com.briverex.service.scancode; do
    d="$GEN/${p//.//}"
    sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
cat > "$TRES/test_config.properties" <<EOT
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=com.briverex
EOT
