#!/usr/bin/env bash
# Android build steps that plain Maven lacks (run by exec-maven-plugin at generate-sources):
# unpack the AARs' classes, link the app's and the libraries' resources with Debian's aapt2,
# check the linked ids against the given R.java, and build the iconv stand-in library.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/res-flat $T/generated-sources/r
mkdir -p $T/classes $T/aar-x $T/res-flat $T/generated-sources/r $T/native $T/test-classes/com/android/tools

links=() extra=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-x/$name
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then
    # -v30+ folders name @android:color/system_*, and android:lStar is unknown to API 29's framework.
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    { grep -rl 'android:lStar' "$d/res" || true; } | xargs -r sed -i '/<attr name="android:lStar"/d; /android:lStar=/d'
    if [ -n "$(find "$d/res" -type f | head -1)" ]; then
      aapt2 compile --dir "$d/res" -o $T/res-flat/$name.zip
      links+=(-R $T/res-flat/$name.zip)
    fi
  fi
  if [ -s "$d/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
pkgs=$(IFS=:; echo "${extra[*]}")
aapt2 link -o $T/resources.ap_ -I $FW --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --java $T/generated-sources/r --extra-packages "$pkgs" "${links[@]}" -R $T/res-flat/app.zip 2>&1 \
  | grep -v 'generated id.*icon2' || true
[ -f $T/resources.ap_ ] || { echo "aapt2 link failed"; exit 1; }

# Library code reads R.styleable.ColorStateListItem_android_lStar: alias it to ColorStateListItem_lStar.
find $T/generated-sources/r -name R.java | xargs sed -i -E \
  's/^( *)public static (final )?int ColorStateListItem_lStar=([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar=\3;/'

# The given R.java is the app's R: every id it names must be the one aapt2 gave.
gen=$T/generated-sources/r/com/example/konkurent/R.java
python3 - "$gen" src/main/java/com/example/konkurent/R.java <<'PY'
import re, sys
def ids(path):
    out, cls = {}, None
    for line in open(path, encoding="utf-8"):
        m = re.search(r'class (\w+)', line)
        if m: cls = m.group(1)
        m = re.search(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
        if m and cls != "styleable": out[(cls, m.group(1))] = int(m.group(2), 16)
    return out
gen, given = ids(sys.argv[1]), ids(sys.argv[2])
bad = [f"R.{c}.{n}: given {v:#x}, linked {gen.get((c, n), 0):#x}" for (c, n), v in given.items() if gen.get((c, n)) != v]
if bad: sys.exit("resource ids differ from R.java:\n" + "\n".join(bad))
PY
rm "$gen"

gcc -shared -fPIC -O2 -o $T/native/libiconv.so stubs/iconv/iconv.c

cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.example.konkurent
P
