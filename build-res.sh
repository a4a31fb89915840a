#!/bin/bash
# Unpacks the AAR dependencies and links the app's resources with Debian's aapt (v1):
# classes of each AAR go to target/classes (test-scope ones to target/test-classes), the final-int R
# classes to target/generated-sources/r and the resource package to target/resources.ap_.
set -euo pipefail
target="$1"
framework="$2"
base="$(cd "$(dirname "$0")" && pwd)"
aars="$target/aars"
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # aar, classes folder
    local dir="$aars/$(basename "$1" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$1" -d "$dir"
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
                -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d "$2" 2>&1 | grep -v "excluded filename not matched" || true
    done
    echo "$dir"
}

main_list="$(tr ':' '\n' < "$target/aars-main.txt" | grep -v '^$' || true)"
res_args=()
packages=()
for aar in $main_list; do
    dir="$(unpack "$aar" "$target/classes")"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $(tr ':' '\n' < "$target/aars-test.txt" | grep -v '^$' || true); do
    grep -qxF "$aar" <<< "$main_list" || unpack "$aar" "$target/test-classes" > /dev/null
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rtmp="$target/r-tmp"
rm -rf "$rtmp" && mkdir -p "$rtmp"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res_args[@]}" "${assets[@]}" -I "$framework" -J "$rtmp" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
(cd "$rtmp" && find . -name R.java) | while read -r f; do
    mkdir -p "$(dirname "$target/generated-sources/r/$f")"
    cmp -s "$rtmp/$f" "$target/generated-sources/r/$f" || cp "$rtmp/$f" "$target/generated-sources/r/$f"
done
