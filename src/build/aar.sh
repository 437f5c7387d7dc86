#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path (target/classes),
# makes R and the resource package with aapt, and a key store for the stand-in server's TLS.
set -e
T=$(realpath -m "${1:-target}")
mkdir -p $T/classes $T/generated-sources/r $T/aar-x
RES=()
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar)
  d=$T/aar-x/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$a")
  fi
  [ -f "$d/classes.jar" ] && (cd $T/classes && jar xf "$d/classes.jar")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res -A src/main/assets "${RES[@]}" \
  -J $T/generated-sources/r \
  --extra-packages android.support.v7.appcompat:android.support.v7.cardview:android.support.coordinatorlayout:android.support.design:android.support.v7.recyclerview:android.support.compat:android.support.transition:android.support.fragment:android.support.coreui:android.support.coreutils:android.support.graphics.drawable:android.support.drawerlayout:android.support.swiperefreshlayout:android.support.asynclayoutinflater:android.support.customview:android.support.viewpager:android.support.slidingpanelayout:android.support.loader:android.support.cursoradapter:android.support.interpolator:android.support.print:android.support.documentfile:android.support.localbroadcastmanager \
  -F $T/resources.ap_
if [ ! -f $T/stub.jks ]; then
  H=$(grep -v '^#' stubs/hosts | awk '{print $2}' | sed 's/^/dns:/' | paste -sd,)
  keytool -genkeypair -keystore $T/stub.jks -storepass changeit -keypass changeit -alias stub -keyalg RSA \
    -dname CN=stub -validity 3650 -ext "SAN=$H" >/dev/null 2>&1
fi
