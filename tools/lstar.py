#!/usr/bin/env python3
"""Debian's aapt knows the framework's attributes up to API 29, so the AARs' <attr name="android:lStar"/> (API 31)
is dropped before linking. This puts it back into the generated R classes under the target folder: AndroidX reads
R.styleable.ColorStateListItem_android_lStar when it inflates a colour state list, and the runtime (SDK 35) has the
attribute under the id below."""
import os, re, sys
LSTAR = 0x01010647
STYLEABLES = ('ColorStateListItem',)
for root, _, files in os.walk(sys.argv[1]):
    if 'R.java' not in files:
        continue
    path = os.path.join(root, 'R.java')
    text = open(path, encoding='utf-8').read()
    for name in STYLEABLES:
        m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % name, text)
        if not m or ('%s_android_lStar' % name) in text:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
        fields = dict((f, int(i)) for f, i in re.findall(r'public static (?:final )?int %s_(\w+)\s*=\s*(\d+);' % name, text))
        byindex = {i: f for f, i in fields.items()}
        entries = [(ids[i], byindex.get(i)) for i in range(len(ids))] + [(LSTAR, 'android_lStar')]
        entries.sort()
        text = text.replace(m.group(0), 'public static final int[] %s = {%s};' % (name, ', '.join('0x%08x' % e[0] for e in entries)))
        for index, (_, field) in enumerate(entries):
            if field is None:
                continue
            decl = 'public static final int %s_%s = %d;' % (name, field, index)
            text, n = re.subn(r'public static (?:final )?int %s_%s\s*=\s*\d+;' % (name, field), decl, text)
            if n == 0:
                text = text.replace('public static final int[] %s = ' % name, decl + '\n        public static final int[] %s = ' % name, 1)
    open(path, 'w', encoding='utf-8').write(text)
