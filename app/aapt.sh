#!/usr/bin/env bash
# Compiles the app's resources (../src/main/res, ../stubs/lib/res) with the libraries' res/ using
# Debian's aapt2: writes target/res-gen/resources.ap_ and R for the app and each library package.
set -e
cd "$(dirname "$0")"
aar=../deps/target/aar; out=${RES_GEN:-target/res-gen}; fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p $out/flat; rm -rf $out/java
# lowest priority first: with aapt2 link -R the last overlay wins
libs="androidx.core.core androidx.lifecycle.lifecycle-runtime androidx.lifecycle.lifecycle-viewmodel
androidx.savedstate.savedstate androidx.fragment.fragment androidx.transition.transition androidx.cardview.cardview
androidx.coordinatorlayout.coordinatorlayout androidx.recyclerview.recyclerview androidx.viewpager2.viewpager2
androidx.swiperefreshlayout.swiperefreshlayout androidx.constraintlayout.constraintlayout
com.davemorrissey.labs.subsampling-scale-image-view-androidx com.github.bumptech.glide.glide com.blankj.utilcode
androidx.appcompat.appcompat-resources androidx.appcompat.appcompat com.google.android.material.material com.qmuiteam.qmui"
overlays=(); pkgs=()
for l in $libs; do
  f=$out/flat/$l.zip
  [ -f $f ] && [ $f -nt $aar/$l/classes.jar ] || aapt2 compile --dir $aar/$l/res -o $f
  overlays+=(-R $f)
  pkgs+=($(grep -o 'package="[^"]*"' $aar/$l/AndroidManifest.xml | cut -d'"' -f2))
done
for r in ../stubs/lib/res ../src/main/res; do
  if [ -d $r ]; then
    n=$(echo $r | tr -c 'a-z\n' _); rm -f $out/flat/$n.zip
    aapt2 compile --dir $r -o $out/flat/$n.zip; overlays+=(-R $out/flat/$n.zip)
  fi
done
assets=(); [ -d ../src/main/assets ] && assets=(-A ../src/main/assets)
aapt2 link -I $fw --warn-manifest-validation --manifest ../src/main/AndroidManifest.xml --auto-add-overlay "${assets[@]}" \
  --java $out/java --extra-packages $(IFS=:; echo "${pkgs[*]}") -o $out/resources.ap_ "${overlays[@]}"
# the committed uni/UNI30FF611/Manifest.java stands for the generated one
rm -f $out/java/uni/UNI30FF611/Manifest.java
