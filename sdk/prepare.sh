#!/usr/bin/env bash
# Before compiling: copies the files that parts/*.txt list (paths under src/main/java, one a line, # comments)
# into gen/java and gen/kotlin (with the stand-ins of stubs/src), and runs Debian's aapt on src/main/res and the AARs' res: R classes into gen/r,
# the resources into resources.ap_, and the test_config.properties that tells Robolectric where they are.
set -euo pipefail
target=$1 aars=$2
here=$(cd "$(dirname "$0")" && pwd)
src="$here/../src/main"
gen="$target/gen"
rm -rf "$gen"
mkdir -p "$gen/java" "$gen/kotlin" "$gen/r" "$target/test-config/com/android/tools"
for list in "$here"/parts/*.txt; do
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$list" | while read -r f; do
    [ -n "$f" ] || continue
    [ -f "$src/java/$f" ] || { echo "prepare.sh: $list names $f, which is not in src/main/java" >&2; exit 1; }
    case "$f" in *.kt) d="$gen/kotlin" ;; *) d="$gen/java" ;; esac
    mkdir -p "$d/$(dirname "$f")"
    cp "$src/java/$f" "$d/$f"
  done
done
# stand-ins for outside code that no registry serves (stubs/src, see the README): always compiled
if [ -d "$here/../stubs/src" ]; then
  (cd "$here/../stubs/src" && find . -name '*.java' -print0 | xargs -0 -r cp --parents -t "$gen/java")
fi
manifest="$src/AndroidManifest.xml"
package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
args=()
[ -d "$src/res" ] && args+=(-S "$src/res")
for d in "$aars"/res/*/res; do args+=(-S "$d"); done
[ -d "$src/assets" ] && args+=(-A "$src/assets")
extra=$(grep -v "^$package\$" "$aars/res/packages.txt" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen/r" -F "$target/resources.ap_"
# core reads R.styleable.ColorStateListItem_android_lStar on SDK 31+; aapt 1 (API 29) can't declare
# android:lStar (0x01010647 from SDK 31 on), so it joins that styleable here, in id order.
for r in $(grep -rl 'int\[\] ColorStateListItem = ' "$gen/r"); do
  python3 - "$r" <<'PY'
import re, sys
p = sys.argv[1]
s = open(p).read()
m = re.search(r'public static final int\[\] ColorStateListItem = \{\s*([^}]*)\}', s)
ids = [int(x.strip(), 16) for x in m.group(1).split(',') if x.strip()]
fields = {int(i): n for n, i in re.findall(r'public static final int ColorStateListItem_(\w+) ?= ?(\d+);', s)}
pairs = sorted([(ids[i], fields[i]) for i in range(len(ids))] + [(0x01010647, 'android_lStar')])
s = s[:m.start(1)] + ', '.join('0x%08x' % a for a, _ in pairs) + s[m.end(1):]
s = re.sub(r'public static final int ColorStateListItem_(\w+) ?= ?\d+;\n', '', s)
decl = ''.join('        public static final int ColorStateListItem_%s = %d;\n' % (n, k) for k, (_, n) in enumerate(pairs))
s = s.replace('        public static final int[] ColorStateListItem = {', decl + '        public static final int[] ColorStateListItem = {', 1)
open(p, 'w').write(s)
PY
done
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_custom_package=$package
PROPS
