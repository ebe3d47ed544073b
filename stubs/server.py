#!/usr/bin/env python3
"""Replacement for the servers the app talks to, none of which can be had here.

- The app's backend (common.uri, its article pages and the pictures under common.ImageUri) and the
  SMS code service, over http on 127.0.0.1:18080 (/jrdz/... and /sms/...).
- The four https data hosts the code names (economic calendar, videos, flags, gold and silver
  candles), over https on 127.0.0.1:443; the tests map their names here with stubs/hosts.

Everything is computed from the seed data in stubs/data.json and the request; what a request
changes (users, comments, likes, subscriptions, SMS codes) stays changed while the server runs.
Usage: server.py WORKDIR. WORKDIR receives the key and certificate made at start (truststore.p12
for Java, password changeit) and inbox/PHONE, the last SMS code sent to PHONE (the phone's inbox).
"""
import datetime
import json
import os
import random
import re
import subprocess
import sys
import threading
import time
import urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
import ssl

HERE = os.path.dirname(os.path.abspath(__file__))
HOSTS = ['rili.jin10.com', 'v.jin10.com', 'cdn.jin10.com', 'news1.hx9999.com']
NEWS_PAGE, SERVICE_PAGE, COMMENT_PAGE, COLUMN_PAGE, QUOTE_PAGE = 5, 6, 10, 5, 5

data = json.load(open(os.path.join(HERE, 'data.json'), encoding='utf-8'))
codes = {}
lock = threading.Lock()


def page_of(rows, page, size):
    page = int(page or 1)
    return rows[(page - 1) * size:page * size] if page > 0 else []


def fail(message):
    return {'error': '1', 'message': message}


def user_by(key, value):
    return next((u for u in data['users'] if u[key] == value), None)


def quote_fields(q):
    return {k: q[k] for k in ('name', 'change', 'new', 'high', 'low', 'buy', 'sell', 'open', 'yester', 'code')}


def next_id(rows, key):
    return str(max([int(r[key]) for r in rows] + [0]) + 1)


# The backend's pages: each takes the form (or query) fields and returns the JSON reply.

def get_news(f):
    rows = [n for n in data['news'] if not f.get('type') or n['type'] == f['type']]
    if f.get('hasImg'):
        rows = [n for n in rows if n['img']]
    rows = page_of(rows, f.get('page'), NEWS_PAGE)
    if not rows:
        return fail('没有更多数据')
    return {'error': '0', 'newsinfo': [{'title': n['title'], 'time': n['time'], 'link': 'news.php?id=' + n['id'],
                                         'img_link': '/jrdz/img/' + n['img'] if n['img'] else '', 'id': n['id']}
                                        for n in rows]}


def get_services(f):
    rows = page_of(data['services'], f.get('page'), SERVICE_PAGE)
    return {'error': '0', 'kfinfo': rows} if rows else fail('没有更多数据')


def get_comment(f):
    rows = page_of([c for c in data['comments'] if c['news_id'] == f.get('news_id')], f.get('page'), COMMENT_PAGE)
    return {'error': '0', 'comment_info': rows} if rows else fail('没有更多评论')


def get_news_live(f):
    tag = f.get('tag', '0')
    rows = [r for r in data['live'] if tag == '0' or r['tag'] == tag]
    return {'error': '0', 'data': [{'title': r['title'], 'time': str(r['time']), 'id': r['id']} for r in rows]}


def get_column_info(f, base):
    rows = page_of([c for c in data['columns'] if c['type'] == f.get('type')], f.get('page'), COLUMN_PAGE)
    if not rows:
        return fail('没有更多数据')
    return {'error': '0', 'data': [{'img': base + '/jrdz/img/avatar.png', 'name': c['name'], 'title': c['title'],
                                    'content': c['content'], 'time': c['time'], 'tags': c['tags']} for c in rows]}


def get_user_sub(f):
    if not user_by('id', f.get('user_id')):
        return fail('用户不存在')
    rows = []
    for s in data['subscriptions']:
        if s['user_id'] == f['user_id']:
            q = next(q for q in data['quotes'] if q['id'] == s['quote_id'])
            rows.append(dict(quote_fields(q), user_sub_id=s['user_sub_id']))
    return {'error': '0', 'sub_info': rows}


def get_sub_group(f):
    return {'error': '0', 'sub_group_info': data['groups']}


def get_sub_info(f):
    rows = page_of([q for q in data['quotes'] if q['group'] == f.get('group')], f.get('page'), QUOTE_PAGE)
    return {'error': '0', 'data': [dict(quote_fields(q), id=q['id']) for q in rows]}


def get_stock_chart_info(f):
    """15-minute bars of a quote's code, walked from its open by a generator seeded with the code."""
    q = next((q for q in data['quotes'] if q['code'] == f.get('code')), None)
    if not q:
        return fail('没有该代码')
    scale = int(f.get('scale') or 15)
    rnd = random.Random(q['code'])
    price, step, rows = float(q['open']), float(q['open']) / 400, []
    start = datetime.datetime(2026, 12, 1, 9, 0)
    for i in range(24):
        close = round(price + rnd.uniform(-step, step), 2)
        rows.append({'date': (start + datetime.timedelta(minutes=scale * i)).strftime('%m-%d %H:%M'),
                     'open': str(price), 'high': str(round(max(price, close) + rnd.uniform(0, step), 2)),
                     'low': str(round(min(price, close) - rnd.uniform(0, step), 2)), 'close': str(close),
                     'volume': str(rnd.randint(100, 5000))})
        price = close
    return {'error': '0', 'data': rows}


def login(f):
    u = user_by('username', f.get('username'))
    if not u or u['password'] != f.get('password'):
        return fail('用户名或密码错误')
    return {'error': '0', 'message': '登入成功', 'user_id': u['id']}


def register(f):
    if not f.get('username') or not f.get('password'):
        return fail('用户名和密码不能为空')
    if user_by('username', f['username']):
        return fail('用户名已存在')
    data['users'].append({'id': next_id(data['users'], 'id'), 'username': f['username'], 'password': f['password'],
                          'phone': f.get('telephone', ''), 'name': f.get('name', '')})
    return {'error': '0', 'message': '注册成功'}


def check_code(f):
    if f.get('phone') in codes and codes[f['phone']] == f.get('code'):
        return {'error': '0', 'message': '验证成功'}
    return fail('验证码错误')


def modify_password(f):
    u = user_by('username', f.get('username'))
    if not u or not f.get('password'):
        return fail('修改失败')
    u['password'] = f['password']
    return {'error': '0', 'message': '修改成功'}


def publish_comment(f):
    u = user_by('id', f.get('user_id'))
    if not u:
        return fail('请先登入')
    if not f.get('content', '').strip():
        return fail('评论内容不能为空')
    if not any(n['id'] == f.get('news_id') for n in data['news']):
        return fail('新闻不存在')
    data['comments'].insert(0, {'id': next_id(data['comments'], 'id'), 'news_id': f['news_id'], 'user_id': u['id'],
                                'user_name': u['username'], 'content': f['content'],
                                'create_time': time.strftime('%Y-%m-%d %H:%M:%S'), 'like_num': '0'})
    return {'error': '0', 'message': '评论发表成功'}


def like_comment(f):
    c = next((c for c in data['comments'] if c['id'] == f.get('comment_id')), None)
    if not c:
        return fail('评论不存在')
    c['like_num'] = str(int(c['like_num']) + 1)
    return {'error': '0', 'message': '点赞成功', 'like_num': c['like_num']}


def subscribe(f):
    if not user_by('id', f.get('user_id')) or not any(q['id'] == f.get('sub_id') for q in data['quotes']):
        return fail('订阅失败')
    if any(s['user_id'] == f['user_id'] and s['quote_id'] == f['sub_id'] for s in data['subscriptions']):
        return fail('您已订阅过该信息')
    data['subscriptions'].append({'user_sub_id': next_id(data['subscriptions'], 'user_sub_id'),
                                  'user_id': f['user_id'], 'quote_id': f['sub_id']})
    return {'error': '0', 'message': '订阅成功'}


def delete_sub(f):
    u = user_by('username', f.get('username'))
    s = next((s for s in data['subscriptions'] if s['user_sub_id'] == f.get('user_sub_id')), None)
    if not u or u['password'] != f.get('password') or not s or s['user_id'] != u['id']:
        return fail('删除失败')
    data['subscriptions'].remove(s)
    return {'error': '0', 'message': '删除成功'}


BACKEND = {'get_news.php': get_news, 'get_services.php': get_services, 'get_comment.php': get_comment,
           'getNewsLive.php': get_news_live, 'get_user_sub.php': get_user_sub, 'get_sub_group.php': get_sub_group,
           'get_sub_info.php': get_sub_info, 'getStockChartInfo.php': get_stock_chart_info, 'login.php': login,
           'register.php': register, 'check_code.php': check_code, 'modify_password.php': modify_password,
           'publish_comment.php': publish_comment, 'like_comment.php': like_comment, 'subscribe.php': subscribe,
           'delete_sub.php': delete_sub}


# The https data hosts.

def economics(path):
    """/datas/YYYY/MMDD/economics.json: that day's events; an event still to come has actual "null"."""
    parts = path.split('/')
    day = datetime.datetime.strptime(parts[2] + parts[3], '%Y%m%d')
    rows = []
    for e in data['events']:
        if e['weekday'] == day.weekday():
            at = datetime.datetime.strptime(day.strftime('%Y-%m-%d ') + e['time'], '%Y-%m-%d %H:%M')
            rows.append({'title': e['title'], 'publictime': at.strftime('%Y-%m-%d %H:%M:%S'), 'time_show': e['time'],
                         'country': e['country'], 'star': e['star'], 'previous': e['previous'],
                         'consensus': e['consensus'], 'actual': e['actual'] if at <= datetime.datetime.now() else 'null'})
    return rows


def video_list(path):
    now = time.time()
    return [{'title': v['title'], 'thumb': 'https://v.jin10.com/thumb/%s.png' % v['id'],
             'video_url': 'https://v.jin10.com/video/%s.mp4' % v['id'], 'desc': v['desc'],
             'time_show': time.strftime('%Y-%m-%d', time.localtime(v['time'])),
             'time_humans': '%d天前' % max(0, (now - v['time']) // 86400)} for v in data['videos'][path]]


def candlesticks(q):
    """The metal's daily candles, the last one today: callback({"last": ms, "list": {"K<s>": [ms, o, h, l, c]}})."""
    rows = data['metals'][q['type'][0]]
    today = datetime.datetime.combine(datetime.date.today(), datetime.time())
    listing = {}
    for i, c in enumerate(rows):
        ms = int((today - datetime.timedelta(days=len(rows) - 1 - i)).timestamp()) * 1000
        listing['K%d' % (ms // 1000)] = [ms] + c
    return '%s(%s)' % (q.get('callback', ['callback'])[0], json.dumps({'last': str(ms), 'list': listing}))


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'  # answers the app's "Expect: 100-continue" at once

    def log_message(self, fmt, *args):
        pass

    def parse_request(self):
        # Java sends a path's non-ASCII characters as raw UTF-8 bytes; escape them before the
        # request line is split on white space (which, once decoded, includes byte 0x85).
        self.raw_requestline = re.sub(rb'[\x80-\xff]', lambda m: b'%%%02X' % m.group()[0], self.raw_requestline)
        return super().parse_request()

    def do_GET(self):
        self.handle_request({})

    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode('utf-8')
        self.handle_request({k: v[-1] for k, v in urllib.parse.parse_qs(body, keep_blank_values=True).items()})

    def handle_request(self, form):
        url = urllib.parse.urlsplit(self.path)
        query = urllib.parse.parse_qs(url.query, keep_blank_values=True)
        form = dict({k: v[-1] for k, v in query.items()}, **form)
        path = urllib.parse.unquote(url.path)
        host = (self.headers.get('Host') or '').split(':')[0]
        try:
            with lock:
                self.route(host, path, form, query)
        except (KeyError, ValueError, IndexError, StopIteration, OSError):
            self.reply(404, b'not found', 'text/plain')

    def route(self, host, path, form, query):
        if host == 'rili.jin10.com':
            self.json(economics(path))
        elif host == 'v.jin10.com' and path.startswith('/datas/'):
            self.json(video_list(path))
        elif host == 'v.jin10.com' and path.startswith('/thumb/'):
            self.image('thumb.png')
        elif host == 'cdn.jin10.com' and path.startswith('/assets/img/commons/flag/'):
            self.image('flag.png')
        elif host == 'news1.hx9999.com' and path == '/candlestick/get_candlestick_data':
            self.reply(200, candlesticks(query).encode(), 'application/javascript')
        elif path.startswith('/jrdz/img/'):
            self.image(os.path.basename(path))
        elif path == '/jrdz/news.php':
            n = next(n for n in data['news'] if n['id'] == form['id'])
            page = '<html><head><meta charset="utf-8"><title>%s</title></head><body><h3>%s</h3><p>%s</p><p>%s</p></body></html>'
            self.reply(200, (page % (n['title'], n['title'], n['time'], n['body'])).encode(), 'text/html; charset=utf-8')
        elif path.startswith('/jrdz/') and path[6:] in BACKEND:
            self.json(BACKEND[path[6:]](form))
        elif path == '/jrdz/getColumnInfo.php':
            self.json(get_column_info(form, 'http://' + self.headers.get('Host', '127.0.0.1')))
        elif path == '/sms/send' and form.get('phone'):
            codes[form['phone']] = '%04d' % random.randint(0, 9999)
            with open(os.path.join(INBOX, form['phone']), 'w') as inbox:
                inbox.write(codes[form['phone']])
            self.json({'status': 200})
        else:
            raise KeyError(path)

    def json(self, value):
        self.reply(200, json.dumps(value, ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def image(self, name):
        with open(os.path.join(HERE, 'img', name), 'rb') as f:
            self.reply(200, f.read(), 'image/png')

    def reply(self, status, body, kind):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


def make_certificate(work):
    key, cert, store = (os.path.join(work, n) for n in ('key.pem', 'cert.pem', 'truststore.p12'))
    subprocess.run(['openssl', 'req', '-x509', '-newkey', 'rsa:2048', '-nodes', '-days', '30', '-subj', '/CN=' + HOSTS[0],
                    '-addext', 'subjectAltName=' + ','.join('DNS:' + h for h in HOSTS), '-keyout', key, '-out', cert],
                   check=True, capture_output=True)
    if os.path.exists(store):
        os.remove(store)
    subprocess.run(['keytool', '-importcert', '-noprompt', '-alias', 'stubs', '-file', cert, '-keystore', store,
                    '-storetype', 'PKCS12', '-storepass', 'changeit'], check=True, capture_output=True)
    return key, cert


if __name__ == '__main__':
    work = os.path.abspath(sys.argv[1])
    INBOX = os.path.join(work, 'inbox')
    os.makedirs(INBOX, exist_ok=True)
    key, cert = make_certificate(work)
    http = ThreadingHTTPServer(('127.0.0.1', 18080), Handler)
    https = ThreadingHTTPServer(('127.0.0.1', 443), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(cert, key)
    https.socket = context.wrap_socket(https.socket, server_side=True)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    print('ready', flush=True)
    http.serve_forever()
