#!/usr/bin/env bash
# The Android part of the build, run by Maven at generate-sources (see pom.xml).
#  1. unpacks each AAR of target/aar-files: classes.jar and libs/*.jar into target/aar-classes
#     (copied into target/classes, so both compilers and the tests see them),
#     res/ (with the three rewrites aapt v1 needs) to target/aar-res/NAME
#  2. copies src/main/java less the files listed in tools/excluded-sources.txt to target/main-src
#  3. links AndroidManifest.xml, src/main/res and the AARs' res with Debian's aapt against
#     framework-res.apk into target/resources.ap_, writing R.java for the app, the beauty module
#     and every AAR package
#  4. writes Robolectric's test_config.properties
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
T="${1:-$ROOT/target}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar-classes" "$T/aars" "$T/aar-res" "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/main-src"

# 1. AARs
stamp="$T/aars/.stamp"
aar_list="$(ls -l --time-style=+%s "$T"/aar-files/*.aar 2>/dev/null)"
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$aar_list" ]; then
  rm -rf "$T/aars" "$T/aar-res" "$T/aar-classes"; mkdir -p "$T/aars" "$T/aar-res" "$T/aar-classes"
  for aar in "$T"/aar-files/*.aar; do
    name="$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$T/aars/$name"
    for jar in "$T/aars/$name/classes.jar" "$T"/aars/"$name"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/aar-classes" >/dev/null 2>&1 || true
    done
    if [ -d "$T/aars/$name/res" ]; then
      cp -r "$T/aars/$name/res" "$T/aar-res/$name"
      # aapt v1 rewrites: <id name> -> <item type="id">, no format on android: attrs in
      # declare-styleable, @id/ -> @+id/ in layouts
      find "$T/aar-res/$name" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g'
      find "$T/aar-res/$name" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    fi
  done
  printf '%s' "$aar_list" > "$stamp"
fi
[ -f "$T/classes/.aar-stamp" ] && [ "$T/classes/.aar-stamp" -nt "$stamp" ] || { cp -r "$T/aar-classes/." "$T/classes/"; touch "$T/classes/.aar-stamp"; }

# 2. sources less the excluded ones
python3 - "$ROOT" "$T" <<'PY'
import os, shutil, sys
root, t = sys.argv[1:]
src, dst = os.path.join(root, "src/main/java"), os.path.join(t, "main-src")
ex = [l.strip() for l in open(os.path.join(root, "tools/excluded-sources.txt")) if l.strip() and not l.startswith("#")]
files, dirs = set(e for e in ex if not e.endswith("/")), tuple(e for e in ex if e.endswith("/"))
want = set()
for d, _, fs in os.walk(src):
    for f in fs:
        rel = os.path.relpath(os.path.join(d, f), src)
        if rel in files or rel.startswith(dirs):
            continue
        want.add(rel)
        s, o = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(o) or os.path.getmtime(o) != os.path.getmtime(s) or os.path.getsize(o) != os.path.getsize(s):
            os.makedirs(os.path.dirname(o), exist_ok=True)
            shutil.copy2(s, o)
for d, _, fs in os.walk(dst):
    for f in fs:
        if os.path.relpath(os.path.join(d, f), dst) not in want:
            os.remove(os.path.join(d, f))
PY

# 3. resources
pkgs=com.lorbevia.beauty
for m in "$T"/aars/*/AndroidManifest.xml; do
  d="$(dirname "$m")"; [ -d "$d/res" ] || continue
  p="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)"
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
res_args=(-S "$ROOT/src/main/res")
for r in "$T"/aar-res/*; do [ -d "$r" ] && res_args+=(-S "$r"); done
assets_args=()
[ -d "$ROOT/src/main/assets" ] && assets_args=(-A "$ROOT/src/main/assets")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$ROOT/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# 4. Robolectric reads the linked resources
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.lorbevia.mango
PROPS

# 5. the live-sc replacement (stubs/native/live-sc.c) for this machine: liblive-sc.so for the app's
#    ScUtil, and liblive-sc-server.so (natives of com.lorbevia.mango.server.ScNative) for the API
#    replacement server, which runs outside Robolectric's class loader
jdk="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}"
mkdir -p "$T/native"
src="$ROOT/stubs/native/live-sc.c"
if [ ! -f "$T/native/liblive-sc.so" ] || [ "$src" -nt "$T/native/liblive-sc.so" ]; then
  cc_args=(-O2 -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" "$src")
  gcc "${cc_args[@]}" -o "$T/native/liblive-sc.so"
  gcc "${cc_args[@]}" '-DSC_NAME(x)=Java_com_lorbevia_mango_server_ScNative_##x' -o "$T/native/liblive-sc-server.so"
fi
