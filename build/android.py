#!/usr/bin/env python3
"""Android build step, run by Maven (exec-maven-plugin, generate-sources).

1. Copies src/main/java into target/src-main, less the paths that left-out.txt names.
2. Unpacks the AARs that maven-dependency-plugin copied into target/aars: classes into
   target/classes (so both compilers and the tests see them), res/ into target/aar/NAME/res,
   rewritten where Debian's aapt 1 can't read it.
3. Links src/main/res and every AAR's res/ with aapt against framework-res.apk: R.java for the
   app package and every --extra-packages package into target/generated-sources/r, and the
   resource APK target/resources.ap_ that Robolectric loads.
4. Writes Robolectric's test_config.properties into target/test-classes.
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src", "main", "java")
OUT_SRC = os.path.join(TARGET, "src-main")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.xiaomi.kidspace"
# R packages that the code imports besides the app's own; the AARs' packages are added below.
OWN_R_PACKAGES = [
    "com.xiaomi.children", "com.xiaomi.businesslib", "com.xiaomi.commonlib", "com.miui.xm_base",
    "com.miui.talvorix", "com.miui.lib_common", "com.miui.lib_net", "com.mi.playerlib",
    "com.mi.privacy", "com.xiaomi.h5bridge", "com.xiaomi.feature", "com.xiaomi.feature.account",
    "com.fenrerex.tvhome.mitvui", "com.fenrerex.lantarex", "com.lanmera.xwebview", "com.lanmera.xlog",
    "com.xiaomi.netmanager", "com.xiaomi.statistic", "com.xiaomi.talvorix",
    "miuix.appcompat", "miuix.preference", "miuix.nestedheader",
]


def read_left_out():
    patterns = []
    path = os.path.join(ROOT, "left-out.txt")
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                patterns.append(line.rstrip("/"))
    return patterns


def left_out(rel, patterns):
    for p in patterns:
        if rel == p or rel.startswith(p + "/") or fnmatch.fnmatchcase(rel, p):
            return True
    return False


def copy_sources():
    patterns = read_left_out()
    wanted = set()
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(dirpath, f), SRC).replace(os.sep, "/")
            if left_out(rel, patterns):
                continue
            wanted.add(rel)
            src = os.path.join(SRC, rel)
            dst = os.path.join(OUT_SRC, rel)
            if not os.path.exists(dst) or os.path.getmtime(dst) != os.path.getmtime(src) \
                    or os.path.getsize(dst) != os.path.getsize(src):
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)
    for dirpath, _, files in os.walk(OUT_SRC):
        for f in files:
            rel = os.path.relpath(os.path.join(dirpath, f), OUT_SRC).replace(os.sep, "/")
            if rel not in wanted:
                os.remove(os.path.join(OUT_SRC, rel))
    print(f"android.py: {len(wanted)} source files in the build")


def framework_attrs():
    cache = os.path.join(TARGET, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out)))
        with open(cache, "w") as f:
            f.write("\n".join(names))
    return set(open(cache).read().split())


NEWER_DIR = re.compile(r"-v(3\d|[4-9]\d)\b")


def dedupe_styleable(m):
    seen = set()

    def once(a):
        if a.group(1) in seen:
            return ""
        seen.add(a.group(1))
        return a.group(0)
    return re.sub(r'<attr\s+name="([^"]+)"\s*/>', once, m.group(0))


def sanitize_xml(text, attrs, is_values):
    """Rewrites what aapt 1 (API 29) can't read: attributes newer than its framework, <macro>,
    a format on an android: attr inside declare-styleable, and <id name=".."/>."""
    def known(name):
        return name in attrs

    # android:xxx="..." attributes in layouts, drawables and colours
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: m.group(0) if known(m.group(1)) else "", text)
    if not is_values:
        text = re.sub(r'"@id/', '"@+id/', text)
    if is_values:
        text = re.sub(r"<macro\b[^>]*/>", "", text)
        text = re.sub(r"<macro\b.*?</macro>", "", text, flags=re.S)
        text = re.sub(r'<attr\s+(?:format="[^"]*"\s+)?name="android:([A-Za-z0-9_]+)"[^>]*?/>',
                      lambda m: f'<attr name="android:{m.group(1)}"/>' if known(m.group(1)) else "", text)
        text = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                      lambda m: m.group(0) if known(m.group(1)) else "", text, flags=re.S)
        text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
        text = re.sub(r"<declare-styleable\b.*?</declare-styleable>", dedupe_styleable, text, flags=re.S)
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    return text


def link_tree(src, dst):
    for dirpath, _, files in os.walk(src):
        out = os.path.join(dst, os.path.relpath(dirpath, src))
        os.makedirs(out, exist_ok=True)
        for f in files:
            if not os.path.exists(os.path.join(out, f)):
                os.link(os.path.join(dirpath, f), os.path.join(out, f))


def unpack_aars():
    """The AARs' classes are unpacked once into target/aar-classes; target/classes is emptied on
    every build and gets them again as hard links, so no class of a file that has since been left
    out stays behind to hide a compile error."""
    aars_dir = os.path.join(TARGET, "aars")
    classes = os.path.join(TARGET, "classes")
    shutil.rmtree(classes, ignore_errors=True)
    os.makedirs(classes)
    res_dirs, packages = [], []
    attrs = framework_attrs()
    for aar in sorted(os.listdir(aars_dir)) if os.path.isdir(aars_dir) else []:
        if not aar.endswith(".aar"):
            continue
        name = aar[:-4]
        dest = os.path.join(TARGET, "aar", name)
        stamp = os.path.join(dest, ".unpacked")
        with zipfile.ZipFile(os.path.join(aars_dir, aar)) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            packages.append(pkg)
            # Kotlin finds top-level functions (viewModelScope, lifecycleScope, ...) only through
            # each library's META-INF/*.kotlin_module, so those are kept with the classes.
            class_dir = os.path.join(TARGET, "aar-classes-kt", name)
            if not os.path.isdir(class_dir):
                for entry in z.namelist():
                    if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                        with zipfile.ZipFile(z.open(entry)) as jar:
                            for je in jar.namelist():
                                if not je.endswith("/") and (not je.startswith("META-INF/") or je.endswith(".kotlin_module")):
                                    jar.extract(je, class_dir)
                os.makedirs(class_dir, exist_ok=True)
            link_tree(class_dir, classes)
            if not os.path.exists(stamp):
                shutil.rmtree(dest, ignore_errors=True)
                entries = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")
                           and not NEWER_DIR.search(e.split("/")[1])]
                macros = {}
                for entry in entries:
                    if entry.split("/")[1].startswith("values"):
                        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>',
                                             z.read(entry).decode("utf-8"), re.S):
                            macros[m.group(1)] = m.group(2).strip()
                for entry in entries:
                    folder = entry.split("/")[1]
                    path = os.path.join(dest, entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith(".xml"):
                        text = data.decode("utf-8")
                        for _ in range(3):
                            text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
                        data = sanitize_xml(text, attrs, folder.startswith("values")).encode("utf-8")
                    with open(path, "wb") as f:
                        f.write(data)
                os.makedirs(dest, exist_ok=True)
                open(stamp, "w").close()
        if os.path.isdir(os.path.join(dest, "res")):
            res_dirs.append(os.path.join(dest, "res"))
    return res_dirs, packages


def link_resources(res_dirs, packages):
    gen = os.path.join(TARGET, "generated-sources", "r")
    apk = os.path.join(TARGET, "resources.ap_")
    extra = []
    for p in OWN_R_PACKAGES + packages:
        if p != APP_PACKAGE and p not in extra:
            extra.append(p)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-I", FRAMEWORK, "-J", gen, "-F", apk, "--extra-packages", ":".join(extra)]
    main_res = os.path.join(ROOT, "src", "main", "res")
    for d in [main_res] + res_dirs:
        if os.path.isdir(d):
            cmd += ["-S", d]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("android.py: aapt failed")


def write_test_config():
    d = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n")
        f.write(f"android_resource_apk={TARGET}/resources.ap_\n")
        f.write(f"android_merged_assets={ROOT}/src/main/assets\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    copy_sources()
    res_dirs, packages = unpack_aars()
    link_resources(res_dirs, packages)
    write_test_config()
