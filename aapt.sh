# Puts the AARs' classes in target/classes, makes R and the resource APK, and points Robolectric at them.
set -e
cd target
mkdir -p classes/com/android/tools gen aars
for a in aar/*.aar; do
  d=aars/$(basename $a .aar)
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d classes
  [ ! -d $d/res ] || S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
M=$PWD/../src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $M -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F res.apk --extra-packages ${P#:}
javac -nowarn -d classes $(find gen -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.solrifen.media.comics\n' \
  $PWD/res.apk $M >classes/com/android/tools/test_config.properties
