#!/usr/bin/env python3
"""Prints public.xml entries that pin each resource named in the committed R files (R.java and R$type.java under
the source root) to the id those files give, for the resources that aapt's first pass found (its R.txt). attr and anim stay unpinned: Debian's aapt
must give attr the first type id, which the committed files give to anim."""
import os, re, sys

src, symbols = sys.argv[1], sys.argv[2]
defined = set()
for line in open(symbols):
    kind, rtype, name = line.split()[:3]
    if kind == 'int' and rtype != 'styleable':
        defined.add((rtype, name))
pins = {}
for root, _, files in os.walk(src):
    for f in files:
        if not re.fullmatch(r'R(\$\w+)?\.java', f):
            continue
        rtype = f[2:-5] if '$' in f else None
        for line in open(os.path.join(root, f), encoding='utf-8'):
            m = re.search(r'static final class (\w+)', line)
            if m:
                rtype = m.group(1)
            m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+)', line)
            if m and rtype not in ('styleable', 'attr', 'anim') and (rtype, m.group(1)) in defined:
                pins[(rtype, m.group(1))] = m.group(2)
print('<resources>')
for (rtype, name), value in sorted(pins.items()):
    print(f'    <public type="{rtype}" name="{name}" id="{value}"/>')
print('</resources>')
