#!/bin/bash
# Unpacks the AARs that Maven copied (classes into target/classes, resources for aapt) and makes R with aapt.
set -e
cd "$(dirname "$0")/target"
rm -rf classes test-classes aar-res generated-sources/r
mkdir -p classes aar-res generated-sources/r
res=() pkgs=com.soltefen.login:com.soltefen.user:me.jessyan.armscomponent.commonres
for aar in aar/*.aar; do
  name=$(basename "$aar" .aar) dir=aar-res/$name
  unzip -q -o "$aar" classes.jar 'libs/*.jar' res/\* R.txt AndroidManifest.xml -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes
  done
  if [[ $name != support-* && -d $dir/res ]]; then
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's/<attr name="\(android:[^"]*\)" format="[^"]*"/<attr name="\1"/g' -e 's/"@id\//"@+id\//g' {} +
    res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res "${res[@]}" -J generated-sources/r -F resources.ap_ --extra-packages "$pkgs"
