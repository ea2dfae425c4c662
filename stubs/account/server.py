"""Plain stand-in for the maker's account (sign-in) server, so that the app's code can run.

python3 stubs/account/server.py [--port 8180] [--access-ttl SECONDS]
Users come from seed.json beside this file; everything else lives in memory.
"""
import argparse, json, os, secrets, threading, time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

lock = threading.Lock()
users = {}    # phone -> user dict
access = {}   # access token -> (phone, expiry time)
refresh = {}  # refresh token -> phone
TTL = 3600


def new_tokens(phone):
    a, r = secrets.token_hex(24), secrets.token_hex(24)
    access[a] = (phone, time.time() + TTL)
    refresh[r] = phone
    return {"access_token": a, "refresh_token": r}


class Handler(BaseHTTPRequestHandler):
    def reply(self, code, obj):
        data = json.dumps(obj, ensure_ascii=False).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def token(self):
        h = self.headers.get("Authorization", "")
        return h[7:] if h.startswith("Bearer ") else None

    def user_by_access(self):
        a = access.get(self.token())
        return users[a[0]] if a and a[1] > time.time() else None

    def do_POST(self):
        n = int(self.headers.get("Content-Length") or 0)
        try:
            body = json.loads(self.rfile.read(n) or b"{}") if n else {}
        except ValueError:
            return self.reply(400, {"message": "bad JSON"})
        phone, ip = body.get("phone") or "", self.client_address[0]
        with lock:
            if self.path == "/register":
                if not phone or not body.get("name") or not body.get("password"):
                    return self.reply(400, {"message": "phone, name and password are required"})
                if phone in users:
                    return self.reply(409, {"message": "This phone is already registered"})
                users[phone] = {"id": len(users) + 1, "phone": phone, "password": body["password"],
                                "name": body["name"], "email": body.get("email"), "device": body.get("device"),
                                "proofed": False, "banned": False, "bases": [], "messages": []}
                return self.reply(200, {"message": "Реєстрацію прийнято, очікуйте підтвердження"})
            if self.path == "/login":
                u = users.get(phone)
                if not u or u["password"] != body.get("password"):
                    return self.reply(401, {"message": "Невірний телефон або пароль"})
                return self.reply(200, dict(new_tokens(phone), user_name=u["name"], client_ip=ip, id=u["id"],
                                            bases=u["bases"], banned=u["banned"], proofed=u["proofed"]))
            if self.path == "/refresh":
                p = refresh.pop(self.token(), None)
                return self.reply(200, new_tokens(p)) if p else self.reply(401, {"message": "Unauthorized"})
            if self.path == "/reset":
                return self.reply(200, {"status": 1 if phone in users else 0})
            if self.path in ("/messages", "/update"):
                u = self.user_by_access()
                if not u:
                    return self.reply(401, {"message": "Unauthorized"})
                if self.path == "/messages":
                    return self.reply(200, {"messages": u["messages"]})
                return self.reply(200, {"client_ip": ip, "msg_count": sum(m["isnew"] for m in u["messages"]),
                                        "banned": u["banned"], "payment": False})
        self.reply(404, {"message": "Not found"})


if __name__ == "__main__":
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=8180)
    ap.add_argument("--access-ttl", type=float, default=3600)
    args = ap.parse_args()
    TTL = args.access_ttl
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"), encoding="utf-8") as f:
        users = {u["phone"]: u for u in json.load(f)["users"]}
    ThreadingHTTPServer(("127.0.0.1", args.port), Handler).serve_forever()
