#!/usr/bin/env python3
"""Writes <outdir>/values/public.xml from the hand-written R.java of the app.

The app's R.java keeps the numeric resource ids of the original build, and code may hold those
numbers, so aapt must give every resource exactly that id. aapt v1 pins ids through
<public type=".." name=".." id=".."/> entries; this tool makes one entry per R.java field.

Usage: python3 tools/public-xml-from-r.py path/to/R.java OUTDIR
"""
import os
import re
import sys
from xml.sax.saxutils import quoteattr

CLASS_RE = re.compile(r'^\s*public\s+static\s+final\s+class\s+(\w+)\s*\{')
FIELD_RE = re.compile(r'^\s*public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;')
# A decompiler may suffix a class name (id_2) when it clashes with another name; the type is "id".
SUFFIX_RE = re.compile(r'_\d+$')


def resource_name(res_type, field):
    """R field names turn '.' into '_'; style names (AppTheme.ActionBar) are the only ones here
    that hold dots, so only they are turned back."""
    return field.replace('_', '.') if res_type == 'style' else field


def read_r(path):
    entries = []
    res_type = None
    with open(path, encoding='utf-8') as f:
        for line in f:
            m = CLASS_RE.match(line)
            if m:
                res_type = SUFFIX_RE.sub('', m.group(1))
                continue
            m = FIELD_RE.match(line)
            if m and res_type:
                value = int(m.group(2), 0)
                entries.append((res_type, resource_name(res_type, m.group(1)), value))
    return entries


def main(argv):
    if len(argv) != 3:
        sys.stderr.write('usage: public-xml-from-r.py R.java OUTDIR\n')
        return 2
    entries = read_r(argv[1])
    seen = {}
    for res_type, name, value in entries:
        if value in seen:
            sys.stderr.write('duplicate id 0x%08x: %s/%s and %s/%s\n' % ((value,) + seen[value] + (res_type, name)))
            return 1
        seen[value] = (res_type, name)
    out_dir = os.path.join(argv[2], 'values')
    os.makedirs(out_dir, exist_ok=True)
    lines = ['<?xml version="1.0" encoding="utf-8"?>',
             '<!-- Made by tools/public-xml-from-r.py from R.java; do not edit. -->',
             '<resources>']
    for res_type, name, value in sorted(entries, key=lambda e: e[2]):
        lines.append('    <public type=%s name=%s id="0x%08x"/>' % (quoteattr(res_type), quoteattr(name), value))
    # aapt v1 checks the public ids before it collects the @+id names of layouts, so each id is
    # also declared here; a layout's @+id of the same name is the same resource.
    for res_type, name, value in entries:
        if res_type == 'id':
            lines.append('    <item type="id" name=%s/>' % quoteattr(name))
    lines.append('</resources>')
    with open(os.path.join(out_dir, 'public.xml'), 'w', encoding='utf-8') as f:
        f.write('\n'.join(lines) + '\n')
    return 0


if __name__ == '__main__':
    sys.exit(main(sys.argv))
