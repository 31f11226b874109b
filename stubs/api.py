#!/usr/bin/env python3
"""Stand-in for the web API at AppConstant.MAIN_URL, which can't be had here: python3 stubs/api.py
[port] on 127.0.0.1:8089 answers a search (s, cat, movie) from videos.json."""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qsl

VIDEOS = json.load(open(os.path.join(os.path.dirname(__file__), 'videos.json')))


class Api(BaseHTTPRequestHandler):
    def do_POST(self):
        form = dict(parse_qsl(self.rfile.read(int(self.headers['Content-Length'])).decode()))
        s = form.get('s', '').lower()
        body = json.dumps([{k: v[k] for k in ('id', 'name', 'keycode', 'description')}
                           for v in VIDEOS if s in v['name'].lower() or s in v['description'].lower()
                           if form.get('cat', v['cat']) == v['cat']
                           if form.get('movie', v['movie']) == v['movie']]).encode()
        self.send_response(200)
        self.send_header('Content-Length', len(body))
        self.end_headers()
        self.wfile.write(body)


HTTPServer(('127.0.0.1', int((sys.argv + ['8089'])[1])), Api).serve_forever()
