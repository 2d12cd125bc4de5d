#!/usr/bin/env python3
"""Rewrites an AAR's res/ folder in place into the older form that Debian's aapt (v1) reads:
<id name=x/> becomes <item type="id" name=x/>, <macro> entries are dropped, an attribute listed twice in one
declare-styleable is kept once (a framework attribute without a format), @macro/ references are
expanded, layouts may name an id before it is declared, folders for API levels above 29 are dropped, and attributes of the framework newer than its API 29 resources are dropped."""
import os, re, sys

NEWER = ("lStar",)

def fix_values(text):
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]*">.*?</macro>', '', text, flags=re.S)
    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)
    return text

def fix_any(text):
    for attr in NEWER:
        text = re.sub(r'\s*<attr name="android:%s"\s*/>' % attr, '', text)
        text = re.sub(r'\s*android:%s="[^"]*"' % attr, '', text)
        text = re.sub(r'\s*<item name="android:%s">[^<]*</item>' % attr, '', text)
    return text

import shutil
for d in os.listdir(sys.argv[1]):
    m = re.search(r'-v(\d+)$', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(sys.argv[1], d))

MACROS = {}
for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if os.path.basename(root).startswith('values') and f.endswith('.xml'):
            with open(os.path.join(root, f), encoding='utf-8') as fh:
                for name, value in re.findall(r'<macro name="([^"]+)">(.*?)</macro>', fh.read(), flags=re.S):
                    MACROS[name] = value.strip()

def expand(text):
    for _ in range(5):
        text = re.sub(r'@macro/([\w.]+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
    return text

for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(root, f)
        with open(p, encoding='utf-8') as fh:
            t = fh.read()
        n = expand(fix_any(t))
        if os.path.basename(root).startswith('layout'):
            n = n.replace('"@id/', '"@+id/')
        if os.path.basename(root).startswith('values'):
            n = fix_values(n)
        if n != t:
            with open(p, 'w', encoding='utf-8') as fh:
                fh.write(n)
