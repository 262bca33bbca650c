// Stand-in for the payment server, which cannot be had (see ../shared/SERVER.md).
// Node's own modules only. Start: node stubs/server.js [data.json] [port]
// (defaults: data.json next to this file, port 18080; listens on 127.0.0.1 only).
// The data is loaded from the file at start and kept in memory; requests change it, the file is
// never written back. Every answer is computed from that data and the request.
'use strict';
const http = require('http');
const fs = require('fs');
const path = require('path');
const crypto = require('crypto');

const dataFile = process.argv[2] || path.join(__dirname, 'data.json');
const port = Number(process.argv[3] || 18080);
const db = JSON.parse(fs.readFileSync(dataFile, 'utf8'));
for (const k of ['users', 'units', 'matters', 'jks', 'jkm', 'schools', 'students', 'traffic', 'orders']) {
  db[k] = db[k] || [];
}
db.user_matters = db.user_matters || {};

const sessions = new Map(); // sid -> uid, issued by sign-ins during this run
const smsCodes = new Map(); // phone -> last code issued

// ---- answers ----
function ok(data, extra) {
  return { status: Object.assign({ succeed: 1, error_code: 0, error_desc: '' }, extra), data: data === undefined ? {} : data };
}
function fail(code, desc) {
  return { status: { succeed: 0, error_code: code, error_desc: desc }, data: {} };
}
const E_PARAM = 400, E_SESSION = 401, E_NOTFOUND = 404, E_SIGNIN = 1001, E_SMS = 1002;

// ---- helpers ----
const str = (v) => (v === undefined || v === null ? '' : String(v).trim());
const find = (list, key, value) => list.find((x) => x[key] === value);
function cents(s) { // "120.50" -> 12050; anything else -> NaN
  const m = /^(\d+)(?:\.(\d{1,2}))?$/.exec(str(s));
  return m ? Number(m[1]) * 100 + Number((m[2] || '0').padEnd(2, '0')) : NaN;
}
function money(c) {
  return Math.floor(c / 100) + '.' + String(c % 100).padStart(2, '0');
}
const sum = (items, key) => money(items.reduce((t, it) => t + (cents(it[key]) || 0), 0));
const pad = (n, w) => String(n).padStart(w || 2, '0');
function today(d) {
  d = d || new Date();
  return d.getFullYear() + '-' + pad(d.getMonth() + 1) + '-' + pad(d.getDate());
}
const unitName = (dwbm) => (find(db.units, 'DWBM', dwbm) || {}).DWMC || '';
const matterName = (sxbm) => (find(db.matters, 'SXBM', sxbm) || {}).SXMC || '';

function cookieSid(req) {
  const m = /(?:^|;\s*)JSESSIONID=([^;]*)/.exec(req.headers.cookie || '');
  return m ? decodeURIComponent(m[1]).trim() : '';
}

// The signed-in user of this request, or null. The sid comes from json.session.sid, else from
// the JSESSIONID cookie; a uid sent along must be the one the sid was issued to.
function sessionUser(req, p) {
  const s = p.session && typeof p.session === 'object' ? p.session : {};
  const sid = str(s.sid) || cookieSid(req);
  const uid = sid ? sessions.get(sid) : undefined;
  if (uid === undefined || (str(s.uid) && str(s.uid) !== uid)) return null;
  return find(db.users, 'id', uid) || null;
}

// ---- records as the app reads them ----
function noticeRecord(r) { // a jks or jkm record: JKS_JKM keys
  return {
    JKBH: r.JKBH, SXBM: r.SXBM, SXMC: matterName(r.SXBM), DWBM: r.DWBM, DWMC: unitName(r.DWBM),
    KPRQ: r.KPRQ, JKR: r.JKR, ZJE: sum(r.item_list, 'JE'), BZ: r.BZ || '',
    item_list: r.item_list.map((i) => ({ XMBM: i.XMBM, XMMC: i.XMMC, JE: i.JE })),
  };
}

function studentRecord(s) {
  const school = find(db.schools, 'FDWWM', s.FDWWM) || {};
  return {
    JKBH: s.JKBH, DWBM: s.FDWWM, DWMC: school.FXXMC || '', FXSWM: s.FXSWM, FXSMC: s.FXSMC,
    FNJMC: s.FNJMC, FBJMC: s.FBJMC, KPRQ: s.KPRQ, JKR: s.FXSMC, SXBM: s.SXBM,
    ZJE: sum(s.item_list, 'FSSJE'),
    item_list: s.item_list.map((i) => ({ FID: i.FID, FXMBM: i.FXMBM, FXMMC: i.FXMMC, FSFBS: i.FSFBS, FSSJE: i.FSSJE })),
  };
}

function trafficRecord(t) {
  return {
    HPHM: t.HPHM, XM: t.XM, SFZH: t.SFZH, LSH: t.LSH, XMBM: t.XMBM, JKBH: t.JKBH, JKR: t.XM,
    ZJE: sum(t.item_list, 'XMJE'),
    item_list: t.item_list.map((i) => ({ FID: i.FID, XMMC: i.XMMC, XMJE: i.XMJE, WFDM: i.WFDM, WFMC: i.WFMC })),
  };
}

// ---- handlers: (params, req) -> answer ----
function notice(collection, label) {
  return (p) => {
    const r = find(db[collection], 'JKBH', str(p.jkbh));
    return r ? ok(noticeRecord(r)) : fail(E_NOTFOUND, '未查询到该' + label + '信息');
  };
}

function student(p) {
  const key = str(p.jkbh), school = str(p.school);
  const s = key && db.students.find((x) => (school === '' || x.FDWWM === school) &&
    (x.JKBH === key || x.FXSWM === key || (key.length === 18 && x.SFZH === key.toUpperCase())));
  return s ? ok(studentRecord(s)) : fail(E_NOTFOUND, '未查询到该学生的缴费信息');
}

function traffic(p) {
  const key = str(p.jkbh), sflx = str(p.sflx);
  const field = { 0: 'HPHM', 1: 'SFZH' }[sflx];
  const t = field && key && db.traffic.find((x) => x.SFLX === sflx &&
    str(x[field]).toUpperCase() === key.toUpperCase());
  return t ? ok(trafficRecord(t)) : fail(E_NOTFOUND, '未查询到该交通违法缴费信息');
}

const routes = {
  '/user_signin.jspx': (p) => {
    const u = find(db.users, 'name', str(p.name));
    if (!u || str(p.password) === '' || u.password !== String(p.password)) return fail(E_SIGNIN, '用户名或密码错误');
    const sid = crypto.randomBytes(16).toString('hex');
    sessions.set(sid, u.id);
    return ok({ session: { uid: u.id, sid: sid }, name: u.name });
  },

  '/user_info.jspx': (p, req) => {
    const u = sessionUser(req, p);
    return u ? ok({ name: u.name }) : fail(E_SESSION, '登录已失效，请重新登录');
  },

  '/reg_sms_code.jspx': (p) => {
    const phone = str(p.phone);
    if (!/^1[358]\d{9}$/.test(phone)) return fail(E_PARAM, '手机号码格式不正确');
    const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
    smsCodes.set(phone, code);
    return ok({}, { sms_code: code });
  },

  '/req_reset_psd.jspx': (p) => {
    const phone = str(p.phone), code = str(p.sms_code), password = str(p.password);
    if (!code || smsCodes.get(phone) !== code) return fail(E_SMS, '短信验证码错误或已失效');
    const u = find(db.users, 'name', phone);
    if (!u) return fail(E_NOTFOUND, '该用户不存在');
    if (!password) return fail(E_PARAM, '新密码不能为空');
    u.password = password;
    smsCodes.delete(phone);
    return ok({});
  },

  '/jks_info_exists.jspx': notice('jks', '缴款书'),
  '/jks_info.jspx': notice('jks', '缴款书'),
  '/jkm_info_exists.jspx': notice('jkm', '缴款码'),
  '/jkm_info.jspx': notice('jkm', '缴款码'),

  '/sxjf_info.jspx': (p) => {
    const dwbm = str(p.dwbm), m = find(db.matters, 'SXBM', str(p.sxbm));
    if (!m || (dwbm && m.DWBM !== dwbm)) return fail(E_NOTFOUND, '未查询到该收费事项');
    return ok({
      JKBH: '', SXBM: m.SXBM, SXMC: m.SXMC, DWBM: m.DWBM, DWMC: unitName(m.DWBM), KPRQ: today(),
      JKR: '', ZJE: m.XMBZ, BZ: m.BZ || '',
      item_list: [{ XMBM: m.SXBM, XMMC: m.SXMC, JE: m.XMBZ }],
    });
  },

  '/get_dwxx.jspx': () => ok(db.schools.map((s) => ({ FDWWM: s.FDWWM, FXXMC: s.FXXMC }))),
  '/xx_jkm_info_exists.jspx': student,
  '/xx_jkm_info.jspx': student,

  '/sxbm_dwxx.jspx': (p, req) => {
    const dwbm = str(p.dwbm);
    if (dwbm && !find(db.units, 'DWBM', dwbm)) return fail(E_NOTFOUND, '未查询到该缴费单位');
    const u = sessionUser(req, p);
    const set = (u && db.user_matters[u.id]) || [];
    return ok({
      item_list: db.units.map((x) => ({ DWBM: x.DWBM, DWMC: x.DWMC })),
      sxbm_list: db.matters.filter((m) => !dwbm || m.DWBM === dwbm).map((m) => ({
        DWBM: m.DWBM, DWMC: unitName(m.DWBM), SXBM: m.SXBM, SXMC: m.SXMC, BZ: m.BZ || '', XMBZ: m.XMBZ,
        DEFINLX: set.includes(m.SXBM) ? '1' : '0',
      })),
    });
  },

  '/sxbm_set.jspx': (p, req) => {
    const u = sessionUser(req, p);
    if (!u) return fail(E_SESSION, '登录已失效，请重新登录');
    const dwbm = str(p.dwbm), flag = str(p.flag), m = find(db.matters, 'SXBM', str(p.sxbm));
    if (!m || (dwbm && m.DWBM !== dwbm)) return fail(E_NOTFOUND, '未查询到该收费事项');
    if (flag !== '1' && flag !== '0') return fail(E_PARAM, '设置标志不正确');
    const set = (db.user_matters[u.id] = (db.user_matters[u.id] || []).filter((s) => s !== m.SXBM));
    if (flag === '1') set.push(m.SXBM);
    return ok({ SXBM: m.SXBM, DEFINLX: flag });
  },

  '/query_unitData': () => ok(db.units.map((x) => ({ FDWBM: x.DWBM, FDWMC: x.DWMC }))),

  '/jj_jkm_info_exists.jspx': traffic,
  '/jj_jkm_info.jspx': traffic,

  '/jj_wf_info.jspx': (p) => {
    const fid = str(p.fid);
    for (const t of db.traffic) {
      const i = fid && find(t.item_list, 'FID', fid);
      if (i) return ok({ WFDM: i.WFDM, WFMC: i.WFMC });
    }
    return fail(E_NOTFOUND, '未查询到该违法信息');
  },

  '/flow_done.jspx': (p, req) => {
    const u = sessionUser(req, p);
    if (!u) return fail(E_SESSION, '登录已失效，请重新登录');
    const zje = str(p.zje);
    if (!(cents(zje) > 0)) return fail(E_PARAM, '缴费金额不正确');
    const now = new Date(), seq = db.orders.length + 1;
    const ddh = today(now).replace(/-/g, '') + pad(now.getHours()) + pad(now.getMinutes()) +
      pad(now.getSeconds()) + pad(seq, 4);
    const payId = 'PAY' + ddh + crypto.randomBytes(3).toString('hex').toUpperCase();
    const order = {
      order_id: String(seq), DDH: ddh, ZJE: zje, ZFDM: 'alipay', ZFID: payId, JKM: str(p.jkbh),
      uid: u.id, ywtype: str(p.ywtype), jkrmc: str(p.jkrmc), sxbm: str(p.sxbm), sflx: str(p.sflx),
      req_pay_id: str(p.pay_id), phone: str(p.phone), ids: str(p.ids), time: now.toISOString(),
    };
    db.orders.push(order);
    return ok({
      order_id: order.order_id,
      order_info: { DDH: order.DDH, ZJE: order.ZJE, ZFDM: order.ZFDM, ZFID: order.ZFID, JKM: order.JKM },
      pay_id: payId,
    });
  },
};

// ---- wire ----
// Form body: `json` holds a JSON object's text; plain parameters fill keys it does not have.
function parseBody(text) {
  const form = new URLSearchParams(text);
  let p = {};
  if (form.has('json') && form.get('json').trim() !== '') {
    p = JSON.parse(form.get('json'));
    if (!p || typeof p !== 'object' || Array.isArray(p)) throw new Error('json is not an object');
  }
  for (const [k, v] of form) if (k !== 'json' && !(k in p)) p[k] = v;
  return p;
}

function send(res, code, body) {
  const text = JSON.stringify(body);
  res.writeHead(code, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
  res.end(text);
}

const server = http.createServer((req, res) => {
  const pathname = (req.url || '/').split('?')[0];
  const route = routes[pathname];
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    if (!route) return send(res, 404, fail(E_NOTFOUND, '接口不存在: ' + pathname));
    if (req.method !== 'POST') return send(res, 405, fail(405, '请使用POST请求'));
    let p;
    try {
      p = parseBody(Buffer.concat(chunks).toString('utf8'));
    } catch (e) {
      return send(res, 200, fail(E_PARAM, '请求参数格式错误'));
    }
    let answer;
    try {
      answer = route(p, req);
    } catch (e) {
      console.error(pathname, e);
      answer = fail(500, '服务器内部错误');
    }
    console.log(req.method, pathname, answer.status.succeed);
    send(res, 200, answer);
  });
});

server.listen(port, '127.0.0.1', () => {
  console.log('payment server stand-in on http://127.0.0.1:' + port + ' (data: ' + dataFile + ')');
});
