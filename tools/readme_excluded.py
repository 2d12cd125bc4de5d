#!/usr/bin/env python3
"""Writes the list of files that tools/excluded.txt keeps out of the build, under their reasons, into README.md
between the lines '<!-- excluded:start -->' and '<!-- excluded:end -->'."""
import os, re
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out, reason = [], None
for line in open(os.path.join(base, 'tools/excluded.txt'), encoding='utf-8'):
    line = line.strip()
    if line.startswith('#'):
        if line.startswith(('# Files of', '# The list')):
            continue
        reason = line.lstrip('# ')
        out.append(f'\n**{reason}**\n')
    elif line:
        out.append(f'- `{line}`')
readme = os.path.join(base, 'README.md')
text = open(readme, encoding='utf-8').read()
block = '<!-- excluded:start -->\n' + '\n'.join(out).strip('\n') + '\n<!-- excluded:end -->'
text = re.sub(r'<!-- excluded:start -->.*<!-- excluded:end -->', lambda m: block, text, flags=re.S)
open(readme, 'w', encoding='utf-8').write(text)
