/*
 * Serves several roles through four Object fields whose types depend on the constructor. As a
 * variable scope, target is the parent scope, operator a z_2 evaluator, bindings the local map
 * from names to n_2, and body a map of names that block assignment; lookups and scoped writes walk
 * up the parent chain. Other constructors reuse the fields for a preference flag stream, a JSON
 * writer and a call on i01. Each method therefore works only on an instance built by the
 * constructor whose types it casts to.
 */
package app.ui.binding;

import app.challenges.ChallengeViewHelpers;

import android.content.SharedPreferences;
import android.util.Base64;
import android.util.JsonWriter;

import androidx.appcompat.widget.z_2;

import com.torsaren.sdk.model.GamePoolType;
import com.google.android.gms.internal.ads.w_2;
import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzfek;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import p9.i01;
import p9.kb1;
import p9.o90;
import p9.s30;
import p9.t30;
import p9.t91;
import p9.ww0;

import v9.d_2;
import v9.f_2;
import v9.n_2;
import io.reactivex.subjects.BehaviorSubject;

public class ScriptScope implements s30, kb1 {

    public Object target;
    public Object operator;
    public Object bindings;
    public Object body;

    public ScriptScope(SharedPreferences pref, String client, GamePoolType pool) {
        this.target = pref;
        // The key is built by ChallengeViewHelpers.appendAndClose from client, "_", the pool label
        // and "_enabled". The subject starts with the stored flag, or true when the key is absent,
        // and body exposes it through hide() so readers cannot push values.
        this.operator = ChallengeViewHelpers.appendAndClose(new StringBuilder().append(client).append('_'), pool.label, "_enabled");
        this.bindings = BehaviorSubject.createDefault(pref.getBoolean((String) operator, true));
        this.body = ((io.reactivex.Observable) bindings).hide();
    }

    public ScriptScope() {
    }

    public ScriptScope(ScriptScope parent, z_2 tlvOutput) {
        // Only this constructor creates the two maps that lookup, assign, assignScoped and
        // isDefined read.
        this.bindings = new HashMap<>();
        this.body = new HashMap<>();
        this.target = parent;
        this.operator = tlvOutput;
    }

    public ScriptScope(o90 tasks) {
        this.target = tasks;
    }

    public ScriptScope(Object target, Object operator, Object bindings, Object jsonOptions) {
        this.target = target;
        this.operator = operator;
        this.bindings = bindings;
        this.body = jsonOptions;
    }

    public ScriptScope createChild() {
        // The child shares this scope's evaluator and starts with empty maps, so it sees the
        // parent's names through lookup until it binds its own.
        return new ScriptScope(this, (z_2) operator);
    }

    public n_2 apply(n_2 arguments) {
        return ((z_2) operator).b(this, arguments);
    }

    public n_2 evaluateChildren(d_2 arguments) {
        // Starts at n_2.o, which is returned when arguments yields no index. Each index is
        // evaluated in turn, and the loop stops at the first f_2 result and returns it.
        n_2 result = n_2.o;
        Iterator iterator = arguments.z();
        while (iterator.hasNext()) {
            int index = (int) iterator.next();
            result = ((z_2) operator).b(this, arguments.x(index));
            if (result instanceof f_2) {
                break;
            }
        }
        return result;
    }

    @Override
    public Object d(Object input) throws zzekr, zzfek {
        // Needs target as i01, operator as t91, bindings as w_2 and body as ww0, as set by the
        // four-argument constructor.
        return ((i01) target).b.a((t91) operator, (w_2) bindings, (ww0) body);
    }

    public n_2 lookup(String name) {
        // Local bindings win; otherwise the search moves to the parent. With x bound only in the
        // root, a lookup from a grandchild passes through two scopes and returns the root's value;
        // a miss at the root throws IllegalArgumentException.
        if (((Map) bindings).containsKey(name)) {
            return (n_2) ((Map) bindings).get(name);
        }

        ScriptScope parentScope = (ScriptScope) target;
        if (parentScope == null) {
            throw new IllegalArgumentException(String.format("%s is not defined", name));
        }
        return parentScope.lookup(name);
    }

    @Override
    public void f(JsonWriter writer) throws IOException {
        // Needs target and operator as Strings, bindings as a header Map and body as bytes or
        // null. It writes a params object holding firstline with uri and verb, then the headers
        // through t30.f, then the body in Base64 with flag 0 (Base64.DEFAULT, which wraps lines).
        String uri = (String) target;
        String verb = (String) operator;
        Map headers = (Map) bindings;
        byte[] body = (byte[]) this.body;
        Object charset = t30.b;

        writer.name("params").beginObject();
        writer.name("firstline").beginObject();
        writer.name("uri").value(uri);
        writer.name("verb").value(verb);
        writer.endObject();
        t30.f(writer, headers);
        if (body != null) {
            writer.name("body").value(Base64.encodeToString(body, 0));
        }
        writer.endObject();
    }

    public void assign(String name, n_2 lookup) {
        // A name present in body is never written or removed here. A null value removes the local
        // binding, any other value sets it, and the parent is never touched.
        if (((Map) body).containsKey(name)) return;
        if (lookup == null) {
            ((Map) bindings).remove(name);
            return;
        }
        ((Map) bindings).put(name, lookup);
    }

    public void assignScoped(String name, n_2 lookup) {
        // When the name is not local but an ancestor defines it, the write goes up. Each level
        // repeats this check, so the write lands in the nearest scope that has the name. Otherwise
        // the method acts like assign on this scope and creates a local binding.
        if (!((Map) bindings).containsKey(name)) {
            ScriptScope parentScope = (ScriptScope) target;
            if (parentScope != null && parentScope.isDefined(name)) {
                ((ScriptScope) target).assignScoped(name, lookup);
                return;
            }
        }
        if (((Map) body).containsKey(name)) return;
        if (lookup == null) {
            ((Map) bindings).remove(name);
            return;
        }
        ((Map) bindings).put(name, lookup);
    }

    public boolean isDefined(String name) {
        if (((Map) bindings).containsKey(name)) {
            return true;
        }

        ScriptScope parentScope = (ScriptScope) target;
        // Returns false only after the root has been checked without a match.
        if (parentScope != null) {
            return parentScope.isDefined(name);
        }
        return false;
    }
}
