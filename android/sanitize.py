#!/usr/bin/env python3
"""Rewrite AAR res/ folders (aapt2 era) so Android 10's aapt (v1) accepts them. usage: sanitize.py RESDIR..."""
import os, re, shutil, sys
MAXAPI = int(os.environ.get('MAXAPI', '29'))
for res in sys.argv[1:]:
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > MAXAPI:
            shutil.rmtree(os.path.join(res, d)); continue
    macros = {}
    files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    for f, t in texts.items():
        for n, v in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
            macros[n] = v.strip()
    for f, t in texts.items():
        o = t
        t = re.sub(r'<macro name="[^"]+">.*?</macro>', '', t, flags=re.S)
        for _ in range(5):
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
        t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', t)
        if '/values' not in f:
            t = re.sub(r'"@id/', '"@+id/', t)
        if t != o:
            open(f, 'w', encoding='utf-8').write(t)
