#!/usr/bin/env python3
"""Makes R.java (the app's and each library's package) and the binary resources that Robolectric
reads, with Debian's aapt against its framework-res.apk. The libraries' resources are written for
aapt2 and a newer framework, so a copy of them is first brought to what aapt reads: aapt2's <id>
shorthand spelled as <item type="id">, and attributes the older framework lacks dropped.
Usage: aapt.py MANIFEST APP_RES AARS_DIR OUT_DIR CLASSES TEST_CLASSES"""
import os, re, shutil, subprocess, sys

manifest, app_res, aars, out, classes, test_classes = sys.argv[1:7]
gen = os.path.join(out, "r-src")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
NEWER = ["lStar"]
NEWER_ATTRS = re.compile(r'\s(?:android|app):(?:%s)="[^"]*"|<attr name="android:(?:%s)"\s*/>' % (("|".join(NEWER),) * 2))

staged = os.path.join(out, "lib-res")
shutil.rmtree(staged, ignore_errors=True)
dirs, packages = [], []
for name in sorted(os.listdir(aars)):
    lib = os.path.join(aars, name)
    m = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml")).read())
    if m and m.group(1) not in packages:
        packages.append(m.group(1))
    res = os.path.join(lib, "res")
    if not os.path.isdir(res):
        continue
    dest = os.path.join(staged, name)
    for root, _, files in os.walk(res):
        for f in files:
            src = os.path.join(root, f)
            target = os.path.join(dest, os.path.relpath(src, res))
            os.makedirs(os.path.dirname(target), exist_ok=True)
            if f.endswith(".xml"):
                text = open(src, encoding="utf-8").read()
                text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
                text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
                text = NEWER_ATTRS.sub("", text)
                open(target, "w", encoding="utf-8").write(text)
            else:
                shutil.copyfile(src, target)
    if os.path.isdir(dest):
        dirs.append(dest)

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(out, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK,
       "-J", gen, "-F", apk] + (["-S", app_res] if os.path.isdir(app_res) else [])
for d in dirs:
    cmd += ["-S", d]
cmd += ["--extra-packages", ":".join(p for p in packages if p != "com.syterex.deshichain")]
r = subprocess.run(cmd, capture_output=True, text=True)
errors = [l for l in r.stderr.splitlines() if "nothing matches overlay" not in l and l.strip()]
if r.returncode:
    print("\n".join(errors), file=sys.stderr)
    sys.exit(r.returncode)

# compiled here rather than beside the sources: the R classes of 130 packages would slow kotlinc
r_files = [os.path.join(d, f) for d, _, fs in os.walk(gen) for f in fs if f == "R.java"]
subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + r_files, check=True)

conf = os.path.join(test_classes, "com", "android", "tools")
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={os.path.abspath(manifest)}\n"
            f"android_resource_apk={os.path.abspath(apk)}\n"
            "android_custom_package=com.syterex.deshichain\n")
