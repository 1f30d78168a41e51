/*
 * Runs one fixed, branch-free sequence of AND, OR, XOR and NOT steps over the integer fields of a
 * shared ok instance, rewriting those fields in place on each call to a. Every operator is
 * bitwise, so each bit position is computed independently of the others, as if the same boolean
 * network ran once per bit. Some fields are folded forward with XOR and keep a dependence on their
 * previous value; others are overwritten and reused as scratch many times within one call. The
 * sequence reads fields it has already rewritten earlier in the same call, so the order of the
 * steps fixes the result, and repeated calls keep changing the state.
 */
package com.google.android.gms.internal;

/**
 * Advances an ok in place through one fixed sequence of boolean steps. It keeps nothing
 * of its own beyond the state reference, so two instances built on the same state act on the same
 * fields.
 */
final class StateUpdater implements om {
    /**
     * Read and written by every step of a. The reference is held rather than copied, so the
     * changes land directly in the caller's object and are visible to any other holder of it once
     * a returns.
     */
    private ok state;

    /**
     * The state is stored by reference and never replaced. A null state is accepted here and only
     * fails, with a NullPointerException, at the first field access in a.
     */
    StateUpdater(ok state) {
        this.state = state;
    }

    /**
     * Every step is an assignment built only from &, |, ^ and ~ on fields of state, so the method
     * has no branches, loops, arithmetic or allocation, and no step can overflow; a given entry
     * state always leads to the same exit state. Fields are reused as scratch many times, so a
     * field's meaning changes from step to step, and only its position in the sequence tells which
     * value it holds.
     */
    @Override
    public final void a(byte[] input, byte[] output) {
        // aF is mixed with aD and then masked against ci, keeping only bits that are set in ci and
        // clear in the mixed aF. For example, ci = 1100 and a mixed aF of 1010 (binary, low bits
        // shown) give a ~aF ending in 0101 and a result of 0100.
        this.state.aF ^= this.state.aD;
        this.state.aF = this.state.ci & ~this.state.aF;
        this.state.aF ^= this.state.bK;
        // F is folded forward by XOR, so it keeps a dependence on its own entry value. F is
        // written only here in this method, and every later step that reads F sees this updated
        // value.
        this.state.F ^= this.state.aF;
        // From here aF, bK and aD are reused as scratch for F | p, al | F and F & al, dropping
        // what they held before. The aF value just folded into F now survives only inside F.
        this.state.aF = this.state.F | this.state.p;
        this.state.bK = this.state.al | this.state.F;
        this.state.aD = this.state.F & this.state.al;
        this.state.s = this.state.N & this.state.aD;
        this.state.bZ = this.state.al ^ this.state.F;
        this.state.bX = this.state.N & ~this.state.bZ;
        this.state.bX ^= this.state.bK;
        // W ends up as (N & bZ) ^ bZ, which reduces to bZ & ~N. With bZ = 0110 and N = 0011, the
        // AND gives 0010 and the XOR leaves 0100.
        this.state.W = this.state.N & this.state.bZ;
        this.state.W ^= this.state.bZ;
        this.state.ce = this.state.N & ~this.state.bZ;
        this.state.aR = this.state.bZ ^ this.state.N;
        this.state.ag = this.state.N & ~this.state.F;
        this.state.cw = this.state.N & this.state.F;
        // cw reads bK while bK still holds al | F. The next statement replaces bK, so reordering
        // the two would feed cw a different value.
        this.state.cw ^= this.state.bK;
        this.state.bK = this.state.N & this.state.F;
        this.state.bK ^= this.state.aD;
        this.state.aD = this.state.F & this.state.p;
        // cx starts as al & ~F, so cz = cx | F reduces to al | F. cz is folded into cA and bR
        // before it is reused for (N & cz) ^ bZ, and cx is overwritten with N & ~cx only after cy
        // has read the old cx.
        this.state.cx = this.state.al & ~this.state.F;
        this.state.cy = this.state.N & ~this.state.cx;
        this.state.cz = this.state.cx | this.state.F;
        this.state.cA = this.state.N & this.state.cz;
        this.state.cA ^= this.state.cx;
        this.state.bR ^= this.state.cz;
        this.state.cz = this.state.N & this.state.cz;
        this.state.cz ^= this.state.bZ;
        this.state.cx = this.state.N & ~this.state.cx;
        this.state.bZ = this.state.N & this.state.F;
        this.state.bZ ^= this.state.al;
        this.state.cB = this.state.N & ~this.state.F;
        // cC is F & ~al, so cD = F & ~cC reduces to F & al; with F = 1 and al = 1, cC is 0 and cD
        // is 1. Both cy and aH absorb this cD before cD is rebuilt from cC.
        this.state.cC = this.state.F & ~this.state.al;
        this.state.cD = this.state.F & ~this.state.cC;
        this.state.cy ^= this.state.cD;
        this.state.aH ^= this.state.cD;
        this.state.cD = this.state.N & ~this.state.cC;
        this.state.cD ^= this.state.cC;
        this.state.cB ^= this.state.cC;
        this.state.cE = this.state.N & ~this.state.cC;
        this.state.cE ^= this.state.F;
        this.state.cF = this.state.cC ^ this.state.N;
        // bP absorbs y here. y is written only near the end of the method, so this step and every
        // other read of y before that update sees y's entry value.
        this.state.bP ^= this.state.y;
        this.state.cG = this.state.bP & this.state.bT;
        this.state.cG ^= this.state.ak;
        // O is likewise read with its entry value. It is rewritten only once, far below, by XOR
        // with bM.
        this.state.cG = this.state.O & ~this.state.cG;
        this.state.cG ^= this.state.co;
        this.state.bd ^= this.state.cG;
        // L is written only here in this method. Every later step that combines h and L sees this
        // value.
        this.state.L ^= this.state.bd;
        this.state.bq ^= this.state.bP;
        this.state.bq = this.state.O & ~this.state.bq;
        this.state.bq ^= this.state.az;
        // The mask uses G before G's own XOR update further down, so bq is cleared against G's
        // entry value.
        this.state.bq &= ~this.state.G;
        this.state.z ^= this.state.bP;
        this.state.aZ ^= this.state.z;
        this.state.bq ^= this.state.aZ;
        // aL is written only here. It then serves as a mask in many AND and AND-NOT steps below.
        this.state.aL ^= this.state.bq;
        // Clears the bits of a that are set in bz. bz is updated only later, so this uses bz's
        // entry value; a keeps this masked value until it is reused as scratch much further down.
        this.state.a = this.state.a & ~this.state.bz;
        this.state.cn ^= this.state.a;
        this.state.bf ^= this.state.cn;
        this.state.bf = this.state.ax & ~this.state.bf;
        this.state.bf ^= this.state.q;
        // Q gets the first of its two XOR updates, and steps from here until the second one read
        // this intermediate Q. bf is then immediately reused for bW ^ Q, so bf no longer holds the
        // value that was folded into Q.
        this.state.Q ^= this.state.bf;
        this.state.bf = this.state.bW ^ this.state.Q;
        // Each step in this run masks a field with the new Q, then with A or ~A. A is read here
        // with its entry value because it is written only near the end of the method; moving that
        // update earlier would change all of these results.
        this.state.aC = this.state.Q & ~this.state.aC;
        this.state.bL = this.state.Q & this.state.bL;
        this.state.bL = this.state.bV ^ this.state.bL;
        this.state.bL = this.state.A & ~this.state.bL;
        this.state.bV = this.state.Q & ~this.state.I;
        this.state.bV ^= this.state.n;
        this.state.bV = this.state.A & this.state.bV;
        this.state.n = this.state.Q & this.state.Y;
        this.state.n ^= this.state.ah;
        this.state.bO = this.state.Q & this.state.bO;
        this.state.bO = this.state.A & this.state.bO;
        this.state.bO ^= this.state.aC;
        // bu is read with its entry value throughout this block. bu's single XOR update comes
        // later, and steps after it read the new value.
        this.state.bO = this.state.bu | this.state.bO;
        this.state.aA = this.state.Q & this.state.aA;
        this.state.aA ^= this.state.bI;
        this.state.B = this.state.Q & this.state.B;
        this.state.B = this.state.A & ~this.state.B;
        this.state.cj = this.state.Q & ~this.state.cj;
        this.state.cj ^= this.state.bW;
        this.state.cj = this.state.A & ~this.state.cj;
        this.state.cj ^= this.state.aA;
        this.state.cj = this.state.bu | this.state.cj;
        this.state.aa = this.state.Q & ~this.state.aa;
        this.state.aa ^= this.state.bH;
        this.state.bL ^= this.state.aa;
        this.state.cj ^= this.state.bL;
        // h is written only here. The steps right after it split h and L into regions: cj = h &
        // ~L, bL = L | h, bH = h & L and aA = L & ~h. aa = (L | h) & ~L reduces to h & ~L, so it
        // starts equal to cj before each is reworked differently.
        this.state.h ^= this.state.cj;
        // aD still holds F & p from above, so this keeps the bits of h that are not in F & p.
        this.state.aD = this.state.h & ~this.state.aD;
        this.state.cj = this.state.h & ~this.state.L;
        this.state.bL = this.state.L | this.state.h;
        this.state.aa = this.state.bL & ~this.state.L;
        this.state.bH = this.state.h & this.state.L;
        this.state.aA = this.state.L & ~this.state.h;
        this.state.aB = this.state.Q & this.state.aB;
        this.state.aB ^= this.state.bc;
        this.state.bV ^= this.state.aB;
        this.state.bV = this.state.bu | this.state.bV;
        this.state.bg = this.state.Q & ~this.state.bg;
        this.state.bg ^= this.state.bm;
        this.state.bg = this.state.A & this.state.bg;
        this.state.bg ^= this.state.n;
        this.state.bV ^= this.state.bg;
        // V is written only here and afterwards masks many steps, starting by turning aH into V &
        // ~aH.
        this.state.V ^= this.state.bV;
        this.state.aH = this.state.V & ~this.state.aH;
        this.state.ck = this.state.Q & this.state.ck;
        this.state.ck ^= this.state.J;
        this.state.ck = this.state.A & this.state.ck;
        this.state.ck ^= this.state.bf;
        this.state.bM = this.state.Q & ~this.state.bM;
        this.state.bM ^= this.state.bo;
        this.state.av = this.state.Q & ~this.state.av;
        this.state.av ^= this.state.ar;
        this.state.av = this.state.A & ~this.state.av;
        this.state.av ^= this.state.bM;
        // av keeps only the bits that are clear in bu, then takes in ck before being folded into
        // cf, which is written only here. av is then reused for cf | bE.
        this.state.av = this.state.av & ~this.state.bu;
        this.state.av ^= this.state.ck;
        this.state.cf ^= this.state.av;
        this.state.av = this.state.cf | this.state.bE;
        // Uses the new Q, so d's result depends on Q's first update having already happened.
        this.state.d = this.state.d & ~this.state.Q;
        this.state.d ^= this.state.bI;
        this.state.B ^= this.state.d;
        this.state.bO ^= this.state.B;
        this.state.v ^= this.state.bO;
        // a here is the value left by the earlier a & ~bz step, not a's entry value.
        this.state.t = this.state.t & ~this.state.a;
        this.state.t = this.state.bn & ~this.state.t;
        this.state.t ^= this.state.bB;
        this.state.by ^= this.state.t;
        // M gets the first of its two XOR updates. From here until its second update below, every
        // step reads this intermediate M, so the large block that follows depends on where that
        // second update sits.
        this.state.M ^= this.state.by;
        // by is split against ac into two complementary pieces, t = by & ~ac and then by = ac |
        // by. With by = 0101 and ac = 0011, this gives t = 0100 and by = 0111. t must be taken
        // first because the second step overwrites by.
        this.state.by = this.state.M & ~this.state.ao;
        this.state.by ^= this.state.R;
        this.state.t = this.state.by & ~this.state.ac;
        this.state.by = this.state.ac | this.state.by;
        this.state.bB = this.state.cb ^ this.state.M;
        this.state.bO = this.state.bB & ~this.state.ac;
        this.state.bh ^= this.state.bB;
        this.state.B = this.state.bv ^ this.state.M;
        this.state.B = this.state.B & ~this.state.ac;
        this.state.d = this.state.M & this.state.ci;
        this.state.d ^= this.state.R;
        // aK ORs in M and then takes r. r is overwritten right after with aq | M, so this step
        // reads r's entry value.
        this.state.aK = this.state.aK | this.state.M;
        this.state.aK ^= this.state.r;
        this.state.bN = this.state.M | this.state.bN;
        this.state.bN ^= this.state.ba;
        this.state.bN = this.state.bC | this.state.bN;
        this.state.ba = this.state.af ^ this.state.M;
        this.state.aW ^= this.state.ba;
        this.state.ba = this.state.M & ~this.state.ci;
        this.state.ba ^= this.state.cb;
        this.state.aM = this.state.aM | this.state.M;
        this.state.aM ^= this.state.aS;
        this.state.r = this.state.aq | this.state.M;
        this.state.r = this.state.bC | this.state.r;
        // bI and ck are scratch here. ck keeps the bits of M & R that are clear in ac.
        this.state.bI = this.state.M & this.state.R;
        this.state.ck = this.state.bI & ~this.state.ac;
        this.state.bM = this.state.M & this.state.E;
        this.state.bM ^= this.state.E;
        this.state.bO ^= this.state.bM;
        this.state.bM = this.state.M & ~this.state.aN;
        this.state.bM ^= this.state.R;
        this.state.t ^= this.state.bM;
        this.state.t = this.state.ay | this.state.t;
        this.state.bQ = this.state.M & this.state.bQ;
        this.state.bQ ^= this.state.bw;
        // bD & ~M keeps the bits of bD where the intermediate M is 0. The chain then masks with bC
        // and ae before it folds into bi, which is written only here.
        this.state.bM = this.state.bD & ~this.state.M;
        this.state.bM ^= this.state.aO;
        this.state.bM = this.state.bM & ~this.state.bC;
        this.state.bM ^= this.state.bj;
        this.state.bM = this.state.ae & ~this.state.bM;
        this.state.bM ^= this.state.aW;
        this.state.bi ^= this.state.bM;
        this.state.bM = this.state.M & this.state.E;
        this.state.bM = this.state.bM & ~this.state.ac;
        this.state.aW = this.state.M & ~this.state.E;
        this.state.aW ^= this.state.R;
        this.state.aW = this.state.aW & ~this.state.ac;
        this.state.aW ^= this.state.ba;
        this.state.aW = this.state.aW & ~this.state.ay;
        this.state.aW ^= this.state.d;
        // U is only read in this method. ORing it in sets every bit that is set in U, whatever the
        // chain above produced.
        this.state.aW = this.state.U | this.state.aW;
        this.state.d = this.state.M & this.state.bw;
        this.state.r ^= this.state.d;
        this.state.r = this.state.ae & this.state.r;
        this.state.d = this.state.M & ~this.state.ci;
        this.state.d ^= this.state.bJ;
        this.state.ba = this.state.ac | this.state.d;
        this.state.bM ^= this.state.d;
        // bU is built in four steps that alternate OR, XOR and AND-NOT, reading aK as recomputed
        // above. aK is overwritten with (M & ci) ^ bJ only after bU has taken it.
        this.state.bU = this.state.bU | this.state.M;
        this.state.bU ^= this.state.aJ;
        this.state.bU = this.state.bU & ~this.state.bC;
        this.state.bU ^= this.state.aK;
        this.state.aK = this.state.M & this.state.ci;
        this.state.aK ^= this.state.bJ;
        this.state.B ^= this.state.aK;
        this.state.B = this.state.ay | this.state.B;
        this.state.B ^= this.state.bO;
        this.state.B = this.state.B | this.state.U;
        this.state.bO = this.state.M & this.state.cb;
        this.state.bO ^= this.state.bJ;
        this.state.an = this.state.M & this.state.an;
        this.state.an ^= this.state.as;
        this.state.bN ^= this.state.an;
        this.state.an = this.state.M & ~this.state.bJ;
        this.state.an ^= this.state.cb;
        this.state.bS ^= this.state.an;
        this.state.ck ^= this.state.an;
        this.state.ck = this.state.ck & ~this.state.ay;
        // af ORs in M, mixes with as, is masked by bC and ae, and ends in Z, which is written only
        // here. af is then reused for (M & E) ^ aN.
        this.state.af = this.state.af | this.state.M;
        this.state.af ^= this.state.as;
        this.state.af = this.state.bC | this.state.af;
        this.state.af ^= this.state.aM;
        this.state.af = this.state.ae & this.state.af;
        this.state.af ^= this.state.bN;
        this.state.Z ^= this.state.af;
        this.state.af = this.state.M & this.state.E;
        this.state.af ^= this.state.aN;
        // aN is rebuilt from af after af has already read aN's old value, so the order of these
        // two steps matters.
        this.state.aN = this.state.ac & ~this.state.af;
        this.state.aN ^= this.state.an;
        this.state.aN = this.state.aN & ~this.state.ay;
        this.state.aN ^= this.state.bM;
        this.state.aN = this.state.U | this.state.aN;
        this.state.af = this.state.ac | this.state.af;
        this.state.af ^= this.state.bI;
        this.state.af = this.state.ay | this.state.af;
        this.state.af ^= this.state.bS;
        this.state.af = this.state.af & ~this.state.U;
        this.state.bS = this.state.M & ~this.state.ao;
        this.state.bS = this.state.ac | this.state.bS;
        this.state.bS ^= this.state.bO;
        this.state.t ^= this.state.bS;
        this.state.aW ^= this.state.t;
        // j is written only here, and aW is then reused for j ^ bE. bS and bI are both set to bE &
        // ~j, while bM = (bE & j) ^ j reduces to j & ~bE, the complementary piece.
        this.state.j ^= this.state.aW;
        this.state.aW = this.state.j ^ this.state.bE;
        this.state.t = this.state.aW & ~this.state.al;
        this.state.bS = this.state.bE & ~this.state.j;
        this.state.bO = this.state.bS & this.state.al;
        this.state.bI = this.state.bE & ~this.state.j;
        this.state.bM = this.state.bE & this.state.j;
        this.state.bM ^= this.state.j;
        this.state.t ^= this.state.bM;
        this.state.t = this.state.aL & ~this.state.t;
        this.state.bD = this.state.M & ~this.state.bD;
        this.state.bD ^= this.state.bw;
        this.state.bD = this.state.bC | this.state.bD;
        this.state.bD ^= this.state.bQ;
        this.state.bD = this.state.ae & ~this.state.bD;
        this.state.bD ^= this.state.bU;
        // ad is written only here. The block that follows forms many values as x & ad or x & ~ad
        // from scratch built on F, al and N, masks them with V and aL, and folds the results into
        // aH, aI, k and bu.
        this.state.ad ^= this.state.bD;
        this.state.bK = this.state.bK & this.state.ad;
        this.state.bK ^= this.state.bX;
        this.state.bK = this.state.V & ~this.state.bK;
        this.state.cx = this.state.ad | this.state.cx;
        this.state.cx ^= this.state.bX;
        this.state.aH ^= this.state.cx;
        this.state.ag = this.state.ag & ~this.state.ad;
        this.state.ag ^= this.state.bR;
        this.state.ag = this.state.V & this.state.ag;
        this.state.cx = this.state.cy & this.state.ad;
        this.state.cx ^= this.state.ce;
        this.state.bK ^= this.state.cx;
        this.state.bK = this.state.aL & ~this.state.bK;
        this.state.bK ^= this.state.aH;
        // aI is written only here. Its value masks several y-based steps further down.
        this.state.aI ^= this.state.bK;
        // bK is reused for (ad & bR) ^ al after its previous value has been folded into aI.
        this.state.bK = this.state.ad & this.state.bR;
        this.state.bK ^= this.state.al;
        this.state.cF = this.state.ad & ~this.state.cF;
        this.state.cF ^= this.state.i;
        this.state.cF = this.state.V & ~this.state.cF;
        this.state.cC = this.state.cC & this.state.ad;
        this.state.cC ^= this.state.cA;
        this.state.cC = this.state.V & ~this.state.cC;
        this.state.cC ^= this.state.bK;
        this.state.bK = this.state.cB & this.state.ad;
        this.state.bK ^= this.state.cD;
        this.state.bK = this.state.V & this.state.bK;
        this.state.cD = this.state.ad | this.state.al;
        this.state.cD ^= this.state.aR;
        this.state.cA = this.state.ad & ~this.state.aR;
        this.state.cA ^= this.state.bZ;
        this.state.cA = this.state.V & this.state.cA;
        this.state.cA ^= this.state.cD;
        this.state.cE = this.state.cE & ~this.state.ad;
        this.state.cE ^= this.state.bR;
        this.state.cy = this.state.ad & ~this.state.cy;
        this.state.cy ^= this.state.al;
        this.state.cF ^= this.state.cy;
        this.state.cF = this.state.aL & ~this.state.cF;
        this.state.cF ^= this.state.cA;
        // cF folds in ae with ae's entry value, because ae is first assigned only further down.
        this.state.cF ^= this.state.ae;
        this.state.cw = this.state.ad & ~this.state.cw;
        this.state.cw ^= this.state.aR;
        this.state.ag ^= this.state.cw;
        this.state.s = this.state.s & this.state.ad;
        this.state.s ^= this.state.W;
        this.state.bK ^= this.state.s;
        this.state.bK = this.state.aL & ~this.state.bK;
        this.state.bK ^= this.state.cC;
        // k is written only here.
        this.state.k ^= this.state.bK;
        this.state.cB = this.state.cB & this.state.ad;
        this.state.cB ^= this.state.cz;
        this.state.cB = this.state.V & ~this.state.cB;
        this.state.cB ^= this.state.cE;
        this.state.cB = this.state.aL & this.state.cB;
        this.state.cB ^= this.state.ag;
        // bu is written only here. Steps above read its entry value, and steps below read this
        // one.
        this.state.bu ^= this.state.cB;
        this.state.aS = this.state.M & ~this.state.aS;
        this.state.aS ^= this.state.aq;
        this.state.aS = this.state.aS & ~this.state.bC;
        this.state.aq = this.state.M & ~this.state.E;
        this.state.aq ^= this.state.bJ;
        this.state.aq = this.state.aq & this.state.ac;
        this.state.aq ^= this.state.bB;
        this.state.bB = this.state.M & ~this.state.ci;
        this.state.bB ^= this.state.bv;
        this.state.ba ^= this.state.bB;
        this.state.ck ^= this.state.ba;
        this.state.af ^= this.state.ck;
        // bz is written only here. The earlier a & ~bz step used bz's entry value, while b, au,
        // cm, aw and others below use this one.
        this.state.bz ^= this.state.af;
        this.state.bv = this.state.M & this.state.bv;
        this.state.bv ^= this.state.E;
        this.state.bv = this.state.ac | this.state.bv;
        this.state.bv ^= this.state.d;
        this.state.bv = this.state.bv & ~this.state.ay;
        this.state.bv ^= this.state.aq;
        this.state.aN ^= this.state.bv;
        // br is written only here. aN and bv are then reused for br | H and bY & ~br.
        this.state.br ^= this.state.aN;
        this.state.aN = this.state.br | this.state.H;
        this.state.bv = this.state.bY & ~this.state.br;
        this.state.ao = this.state.M & ~this.state.ao;
        this.state.ao ^= this.state.bx;
        this.state.by ^= this.state.ao;
        this.state.by = this.state.ay | this.state.by;
        this.state.by ^= this.state.bh;
        this.state.B ^= this.state.by;
        // aj is written only here. The block after it derives many values from aj with h, L, F and
        // p, and aj & h alone is recomputed as the start of by, ao, W and cD.
        this.state.aj ^= this.state.B;
        this.state.B = this.state.aj & ~this.state.h;
        this.state.by = this.state.aj & this.state.h;
        this.state.by ^= this.state.L;
        this.state.bh = this.state.aj & this.state.bH;
        this.state.ao = this.state.aj & this.state.h;
        this.state.ao ^= this.state.bL;
        this.state.bx = this.state.F & ~this.state.aj;
        this.state.aq = this.state.aj & ~this.state.p;
        this.state.d = this.state.aj & this.state.aA;
        this.state.d ^= this.state.bH;
        this.state.af = this.state.aj & ~this.state.h;
        this.state.af ^= this.state.bH;
        this.state.ck = this.state.aj & ~this.state.L;
        this.state.ck ^= this.state.bL;
        this.state.ba = this.state.aa ^ this.state.aj;
        // bB = aj | F, so bJ = bB & ~F reduces to aj & ~F. cz = F & ~(aj & F) reduces to F & ~aj,
        // the same value bx holds. With aj = 1100 and F = 1010: bB = 1110, bJ = 0100, cE = 1000
        // and cz = 0010.
        this.state.bB = this.state.aj | this.state.F;
        this.state.bJ = this.state.bB & ~this.state.F;
        this.state.cB = this.state.p | this.state.bB;
        this.state.ag = this.state.bB & ~this.state.p;
        this.state.cE = this.state.aj & this.state.F;
        this.state.cz = this.state.F & ~this.state.cE;
        this.state.bK = this.state.cz & ~this.state.p;
        this.state.cC = this.state.p | this.state.cz;
        this.state.s = this.state.bL ^ this.state.aj;
        this.state.W = this.state.aj & this.state.h;
        this.state.cw = this.state.aj ^ this.state.F;
        this.state.aR = this.state.aj & ~this.state.bH;
        this.state.aR ^= this.state.h;
        this.state.aa = this.state.aj & ~this.state.aa;
        this.state.aa ^= this.state.L;
        this.state.cA = this.state.aj & this.state.aA;
        this.state.cA ^= this.state.h;
        this.state.cy = this.state.aj & ~this.state.F;
        this.state.cy = this.state.cy & ~this.state.p;
        this.state.bR = this.state.aj & this.state.cj;
        this.state.bR ^= this.state.bH;
        this.state.cD = this.state.aj & this.state.h;
        this.state.cD ^= this.state.bH;
        // bH is reused here after its last read as h & L. The new value feeds aS and then r, which
        // is folded into D.
        this.state.bH = this.state.M & ~this.state.E;
        this.state.bH ^= this.state.bj;
        this.state.aS ^= this.state.bH;
        this.state.r ^= this.state.aS;
        // D is written only here. Below, value after value is masked with ~D, then ~ab, then T,
        // and the results are folded into c, cd, e and w.
        this.state.D ^= this.state.r;
        this.state.r = this.state.D & ~this.state.h;
        this.state.r ^= this.state.by;
        this.state.cA = this.state.cA & ~this.state.D;
        this.state.cA ^= this.state.s;
        this.state.s = this.state.bh & ~this.state.D;
        this.state.s ^= this.state.L;
        this.state.s = this.state.s & ~this.state.ab;
        this.state.bR = this.state.bR & ~this.state.D;
        this.state.bR ^= this.state.W;
        // bL ORs in D, so every bit that is set in D is set in bL before the XOR with ao.
        this.state.bL |= this.state.D;
        this.state.bL ^= this.state.ao;
        this.state.bL = this.state.bL & ~this.state.ab;
        this.state.ao = this.state.cD & ~this.state.D;
        this.state.ao ^= this.state.aA;
        this.state.ao = this.state.ao & ~this.state.ab;
        this.state.aA = this.state.cj & ~this.state.D;
        this.state.aA ^= this.state.cD;
        this.state.aA = this.state.aA & ~this.state.ab;
        this.state.aA ^= this.state.bR;
        this.state.aA = this.state.T & ~this.state.aA;
        this.state.bR = this.state.D & ~this.state.h;
        this.state.bR ^= this.state.cj;
        this.state.cj = this.state.d & ~this.state.D;
        this.state.cj ^= this.state.aa;
        this.state.ao ^= this.state.cj;
        this.state.ao = this.state.T & ~this.state.ao;
        this.state.cj = this.state.v & ~this.state.D;
        this.state.aa = this.state.D | this.state.ba;
        this.state.aa = this.state.aa & ~this.state.ab;
        this.state.ck = this.state.ck | this.state.D;
        this.state.ck ^= this.state.af;
        this.state.ck = this.state.ab | this.state.ck;
        this.state.ck ^= this.state.r;
        this.state.aA ^= this.state.ck;
        // c is written only here.
        this.state.c ^= this.state.aA;
        this.state.aA = this.state.D & this.state.B;
        this.state.aA = this.state.aA & ~this.state.ab;
        this.state.aA ^= this.state.bR;
        this.state.aA = this.state.T & ~this.state.aA;
        this.state.bR = this.state.aR & ~this.state.D;
        this.state.bR ^= this.state.by;
        this.state.aa ^= this.state.bR;
        this.state.ao ^= this.state.aa;
        // cd is written only here. It is read again once G has been updated.
        this.state.cd ^= this.state.ao;
        this.state.bh = this.state.D & ~this.state.bh;
        this.state.bh ^= this.state.aR;
        this.state.s ^= this.state.bh;
        this.state.ba = this.state.D & ~this.state.ba;
        this.state.ba ^= this.state.by;
        this.state.bL ^= this.state.ba;
        this.state.bL = this.state.T & ~this.state.bL;
        this.state.bL ^= this.state.s;
        // e is written only here.
        this.state.e ^= this.state.bL;
        this.state.B = this.state.D & this.state.B;
        this.state.B ^= this.state.d;
        this.state.B = this.state.ab | this.state.B;
        this.state.B ^= this.state.cA;
        this.state.aA ^= this.state.B;
        // w is written only here. The steps after it split w and cF into aA = cF | w, B = cF ^ w,
        // cA = cF & ~w, bL = w & ~cF and ba = w & cF. d = cA | w reduces to cF | w and s = w & ~bL
        // reduces to w & cF, so d starts equal to aA and s starts equal to ba.
        this.state.w ^= this.state.aA;
        this.state.aA = this.state.cF | this.state.w;
        this.state.B = this.state.cF ^ this.state.w;
        this.state.cA = this.state.cF & ~this.state.w;
        this.state.d = this.state.cA | this.state.w;
        this.state.bL = this.state.w & ~this.state.cF;
        this.state.s = this.state.w & ~this.state.bL;
        this.state.ba = this.state.w & this.state.cF;
        // at = a ^ at is the same as at ^= a. a here still holds a & ~bz from above.
        this.state.at = this.state.a ^ this.state.at;
        this.state.bk = this.state.at ^ this.state.bk;
        this.state.bk = this.state.bn & ~this.state.bk;
        this.state.bk ^= this.state.aQ;
        this.state.aY = this.state.bk ^ this.state.aY;
        // S receives an XOR update here. It is overwritten later in the method, first by an AND
        // chain built from bE and aW and then by Q & ~aW.
        this.state.S ^= this.state.aY;
        // aY & ~bs is computed into both bk and aY, and the two copies are then reworked
        // differently.
        this.state.aY = this.state.S & ~this.state.bC;
        this.state.bk = this.state.aY & ~this.state.bs;
        this.state.aY = this.state.aY & ~this.state.bs;
        this.state.aQ = this.state.bC | this.state.S;
        // (bs | aQ) ^ aQ reduces to bs & ~aQ. With bs = 1100 and aQ = 1010, the OR is 1110 and the
        // XOR leaves 0100.
        this.state.at = this.state.bs | this.state.aQ;
        this.state.at ^= this.state.aQ;
        this.state.aE ^= this.state.at;
        // K is read with its entry value throughout this block. It is written only once, further
        // down.
        this.state.aE = this.state.K | this.state.aE;
        this.state.at = this.state.aQ & ~this.state.bC;
        this.state.at = this.state.bs | this.state.at;
        this.state.aY ^= this.state.aQ;
        this.state.aY = this.state.ae & ~this.state.aY;
        this.state.aY ^= this.state.bC;
        this.state.cg ^= this.state.aY;
        this.state.cg = this.state.be | this.state.cg;
        this.state.aY = this.state.bC & ~this.state.S;
        this.state.aV ^= this.state.aY;
        this.state.aV = this.state.ae & this.state.aV;
        this.state.aE ^= this.state.aV;
        this.state.aE = this.state.aE & ~this.state.be;
        this.state.aV = this.state.aY & ~this.state.bs;
        this.state.aV = this.state.aV & ~this.state.ae;
        this.state.aV = this.state.K | this.state.aV;
        this.state.aY = this.state.aY & ~this.state.bs;
        this.state.aY ^= this.state.aQ;
        this.state.aX ^= this.state.aY;
        this.state.aX = this.state.K | this.state.aX;
        // a is reused here for (bs | (S ^ bC)) ^ aQ, and by and at read this new a.
        this.state.aY = this.state.S ^ this.state.bC;
        this.state.a = this.state.bs | this.state.aY;
        this.state.a ^= this.state.aQ;
        this.state.by = this.state.ae & ~this.state.a;
        this.state.bk ^= this.state.aY;
        this.state.bk = this.state.ae | this.state.bk;
        // bh = S & bC is the base of several pieces below. (bs | bh) ^ bh reduces to bs & ~bh.
        this.state.bh = this.state.S & this.state.bC;
        this.state.au ^= this.state.bh;
        this.state.au = this.state.K | this.state.au;
        this.state.aR = this.state.bh & ~this.state.bs;
        this.state.aR ^= this.state.aQ;
        this.state.aR = this.state.K | this.state.aR;
        this.state.ao = this.state.bs | this.state.bh;
        this.state.ao ^= this.state.bh;
        this.state.ch ^= this.state.ao;
        this.state.ch = this.state.K | this.state.ch;
        this.state.ao = this.state.bh & this.state.ae;
        this.state.aa = this.state.bs | this.state.bh;
        this.state.aa ^= this.state.aY;
        this.state.ao ^= this.state.aa;
        this.state.aV ^= this.state.ao;
        this.state.ao = this.state.bC & ~this.state.bh;
        this.state.aa = this.state.bs | this.state.ao;
        this.state.aa = this.state.ae & ~this.state.aa;
        this.state.bR = this.state.bs | this.state.ao;
        this.state.bR ^= this.state.aQ;
        this.state.aa ^= this.state.bR;
        this.state.aR ^= this.state.aa;
        this.state.aR = this.state.aR & ~this.state.be;
        this.state.at ^= this.state.ao;
        this.state.ca ^= this.state.at;
        this.state.au ^= this.state.ca;
        this.state.cg ^= this.state.au;
        // x is written only here. Steps below combine x with aj, bB, cE and cw, mask with h, p and
        // N, and feed G, Y and ac.
        this.state.x ^= this.state.cg;
        // cg is reused for bJ ^ x, where bJ still holds aj & ~F.
        this.state.cg = this.state.bJ ^ this.state.x;
        this.state.au = this.state.p | this.state.cg;
        this.state.ca = this.state.cg & this.state.p;
        this.state.ca ^= this.state.cg;
        this.state.ca = this.state.h & ~this.state.ca;
        this.state.cg = this.state.x & ~this.state.cE;
        this.state.cg ^= this.state.bB;
        this.state.aq ^= this.state.cg;
        this.state.aq = this.state.h & ~this.state.aq;
        this.state.ao = this.state.x & this.state.cw;
        this.state.ao ^= this.state.bB;
        this.state.ao = this.state.p | this.state.ao;
        this.state.aa = this.state.x & ~this.state.bB;
        this.state.aa ^= this.state.bx;
        this.state.au ^= this.state.aa;
        this.state.au = this.state.h & ~this.state.au;
        this.state.aa = this.state.x & this.state.aj;
        this.state.ao ^= this.state.aa;
        this.state.au ^= this.state.ao;
        this.state.au = this.state.N & this.state.au;
        this.state.ao = this.state.x & ~this.state.cE;
        this.state.ao ^= this.state.bx;
        this.state.cy ^= this.state.ao;
        this.state.aq ^= this.state.cy;
        this.state.aq = this.state.N & this.state.aq;
        this.state.cy = this.state.x & this.state.aj;
        this.state.cy ^= this.state.F;
        this.state.bK ^= this.state.cy;
        this.state.bK = this.state.h & this.state.bK;
        this.state.cy = this.state.x & ~this.state.bB;
        this.state.cy ^= this.state.bJ;
        this.state.bK ^= this.state.cy;
        this.state.bK = this.state.N & ~this.state.bK;
        this.state.cw = this.state.x & ~this.state.cw;
        this.state.cw ^= this.state.cE;
        this.state.ag ^= this.state.cw;
        this.state.cw = this.state.x & this.state.bB;
        this.state.cw ^= this.state.cz;
        this.state.cC ^= this.state.cw;
        this.state.cC = this.state.h & this.state.cC;
        this.state.aF ^= this.state.cw;
        this.state.aD ^= this.state.aF;
        this.state.bK ^= this.state.aD;
        // bs is read with its value from before its rewrite near the end of the method.
        this.state.bK ^= this.state.bs;
        this.state.aD = this.state.x & this.state.aj;
        this.state.aD ^= this.state.aj;
        this.state.aD = this.state.aD & this.state.p;
        this.state.aD = this.state.h & ~this.state.aD;
        this.state.aD ^= this.state.ag;
        this.state.ag = this.state.x & ~this.state.bB;
        this.state.ag ^= this.state.bB;
        this.state.cB ^= this.state.ag;
        this.state.cB = this.state.h & this.state.cB;
        this.state.cB = this.state.N & ~this.state.cB;
        this.state.cB ^= this.state.aD;
        // G is written only here. cB, aD and ag all start as G & ~cd and are then reworked
        // separately. bB = (cd | G) ^ G reduces to cd & ~G, and aF = cd | G.
        this.state.G ^= this.state.cB;
        this.state.cB = this.state.G & ~this.state.cd;
        this.state.aD = this.state.G & ~this.state.cd;
        this.state.ag = this.state.G & ~this.state.cd;
        this.state.bB = this.state.cd | this.state.G;
        this.state.bB ^= this.state.G;
        this.state.aF = this.state.cd | this.state.G;
        this.state.cw = this.state.x & ~this.state.aj;
        this.state.cw ^= this.state.bJ;
        this.state.bJ = this.state.cw ^ this.state.p;
        this.state.cC ^= this.state.bJ;
        this.state.aq ^= this.state.cC;
        // Y is written only here; the earlier Q & Y step read its entry value. The next steps
        // split Y and e into aq = e | Y, cC = Y & e, bJ = Y ^ e, cz = e & ~Y and cy = Y & ~e. cE =
        // e & ~cz reduces to e & Y, and ao = e | cy reduces to e | Y.
        this.state.Y ^= this.state.aq;
        this.state.aq = this.state.e | this.state.Y;
        this.state.cC = this.state.Y & this.state.e;
        this.state.bJ = this.state.Y ^ this.state.e;
        this.state.cz = this.state.e & ~this.state.Y;
        this.state.cE = this.state.e & ~this.state.cz;
        this.state.cy = this.state.Y & ~this.state.e;
        this.state.ao = this.state.e | this.state.cy;
        this.state.cw = this.state.p | this.state.cw;
        this.state.cw ^= this.state.cg;
        this.state.ca ^= this.state.cw;
        this.state.au ^= this.state.ca;
        // ac is written only here, after all of this method's earlier reads of it, so each of
        // those reads saw ac's entry value.
        this.state.ac ^= this.state.au;
        this.state.at = this.state.ae | this.state.at;
        this.state.at ^= this.state.a;
        this.state.at = this.state.at & ~this.state.K;
        this.state.bh = this.state.ae | this.state.bh;
        this.state.ch ^= this.state.bh;
        this.state.ch = this.state.be | this.state.ch;
        this.state.ch ^= this.state.aV;
        // bn is written only here. The earlier steps that read bn used its entry value.
        this.state.bn ^= this.state.ch;
        this.state.ch = this.state.bn & ~this.state.bE;
        this.state.aV = this.state.ch & ~this.state.l;
        this.state.aV ^= this.state.bn;
        this.state.bh = this.state.cf | this.state.aV;
        this.state.bh ^= this.state.bn;
        this.state.bh = this.state.P | this.state.bh;
        // ae and a both start as ch & ~cf here, so ae loses its entry value at this point.
        this.state.ae = this.state.ch & ~this.state.cf;
        this.state.a = this.state.ch & ~this.state.cf;
        // cc = bn & ~cc reads cc's old value. b then takes bz & cc, using bz as updated above.
        this.state.cc = this.state.bn & ~this.state.cc;
        this.state.cc ^= this.state.b;
        this.state.b = this.state.bz & this.state.cc;
        this.state.au = this.state.bn | this.state.ap;
        this.state.au = this.state.au & ~this.state.bz;
        this.state.au ^= this.state.cc;
        this.state.cc = this.state.bE & ~this.state.bn;
        this.state.ca = this.state.cc & ~this.state.l;
        this.state.cw = this.state.ca & ~this.state.cf;
        this.state.ca = this.state.cf | this.state.ca;
        this.state.bA = this.state.bn | this.state.bA;
        this.state.bA ^= this.state.am;
        this.state.b ^= this.state.bA;
        // bA = bE | bn is reused widely below. (cf | bA) ^ bA reduces to cf & ~bA, and bA & ~l is
        // computed separately into aa, bR and r.
        this.state.bA = this.state.bE | this.state.bn;
        this.state.cg = this.state.l | this.state.bA;
        this.state.bx = this.state.cf | this.state.bA;
        this.state.bx ^= this.state.bA;
        this.state.aa = this.state.bA & ~this.state.l;
        this.state.aa ^= this.state.bE;
        this.state.a = this.state.aa ^ this.state.a;
        this.state.a = this.state.P | this.state.a;
        this.state.aa = this.state.bA & ~this.state.l;
        this.state.bR = this.state.bA & ~this.state.l;
        this.state.aQ = this.state.bA & ~this.state.bn;
        this.state.ck = this.state.l | this.state.aQ;
        this.state.ck ^= this.state.ch;
        this.state.r = this.state.bA & ~this.state.l;
        this.state.r = this.state.cf | this.state.r;
        this.state.cm = this.state.bn & this.state.cm;
        this.state.cm = this.state.bz & ~this.state.cm;
        this.state.af = this.state.bE & this.state.bn;
        this.state.cD = this.state.af & ~this.state.l;
        this.state.cD ^= this.state.bn;
        this.state.W = this.state.cf | this.state.cD;
        this.state.cD = this.state.cD & this.state.cf;
        this.state.cD ^= this.state.bn;
        this.state.cD = this.state.P | this.state.cD;
        this.state.aS = this.state.bn & ~this.state.af;
        this.state.bH = this.state.l | this.state.aS;
        this.state.bH ^= this.state.bA;
        this.state.ca ^= this.state.bH;
        this.state.bh ^= this.state.ca;
        this.state.bR ^= this.state.aS;
        this.state.av ^= this.state.bR;
        this.state.av = this.state.av & ~this.state.P;
        this.state.av ^= this.state.bx;
        this.state.av = this.state.bi & ~this.state.av;
        this.state.cw ^= this.state.af;
        this.state.bx = this.state.af & ~this.state.l;
        this.state.bx ^= this.state.cc;
        this.state.cc = this.state.l | this.state.bn;
        this.state.cc ^= this.state.bA;
        this.state.cc = this.state.cf & ~this.state.cc;
        this.state.cc ^= this.state.bn;
        this.state.cc = this.state.cc & ~this.state.P;
        // Clears from g the bits that are set in the new bn.
        this.state.g = this.state.g & ~this.state.bn;
        this.state.aw = this.state.bn & this.state.aw;
        this.state.aw = this.state.aU ^ this.state.aw;
        this.state.aw = this.state.bz & this.state.aw;
        this.state.aw = this.state.cu ^ this.state.aw;
        this.state.aw = this.state.cf | this.state.aw;
        this.state.aw = this.state.b ^ this.state.aw;
        // Q gets its second XOR update, and every later read of Q sees this final value.
        this.state.Q ^= this.state.aw;
        this.state.aw = this.state.Q & ~this.state.cE;
        this.state.aw = this.state.Y ^ this.state.aw;
        this.state.aw = this.state.bu | this.state.aw;
        this.state.b = this.state.Q & ~this.state.cy;
        // cu = bE ^ bn feeds aU, cg, cA and aa below.
        this.state.cu = this.state.bE ^ this.state.bn;
        this.state.aU = this.state.cu & ~this.state.l;
        this.state.aU ^= this.state.af;
        this.state.W ^= this.state.aU;
        this.state.cD ^= this.state.W;
        this.state.cg ^= this.state.cu;
        this.state.r ^= this.state.cg;
        this.state.a ^= this.state.r;
        this.state.av ^= this.state.a;
        // o is written only here. Many pieces come from o with cF, w, B and cA. av = (o & cF) ^ cF
        // reduces to cF & ~o, and W = (o & ~cF) ^ cF reduces to o | cF: with o = 1010 and cF =
        // 0110, o & ~cF is 1000 and the XOR gives 1110.
        this.state.o ^= this.state.av;
        this.state.av = this.state.o & this.state.cF;
        this.state.av ^= this.state.cF;
        this.state.a = this.state.aA ^ this.state.o;
        this.state.r = this.state.o & this.state.cF;
        this.state.r ^= this.state.w;
        this.state.cg = this.state.o & this.state.bL;
        this.state.W = this.state.o & ~this.state.cF;
        this.state.W ^= this.state.cF;
        this.state.aU = this.state.o & this.state.w;
        this.state.aU ^= this.state.bL;
        this.state.af = this.state.o & this.state.cA;
        this.state.af ^= this.state.d;
        this.state.d = this.state.o & this.state.d;
        this.state.d ^= this.state.ba;
        this.state.bA = this.state.o & ~this.state.B;
        this.state.bA ^= this.state.bL;
        this.state.bR = this.state.o & ~this.state.cF;
        this.state.bR ^= this.state.w;
        this.state.aS = this.state.o & ~this.state.cF;
        this.state.aS ^= this.state.cA;
        this.state.ca = this.state.o & this.state.B;
        this.state.ca ^= this.state.B;
        this.state.bH = this.state.o & ~this.state.aA;
        this.state.bH ^= this.state.ba;
        this.state.ba = this.state.o & this.state.cF;
        this.state.ba ^= this.state.cA;
        this.state.cA = this.state.cu & ~this.state.l;
        this.state.cA ^= this.state.ch;
        this.state.ae ^= this.state.cA;
        this.state.ae = this.state.ae & ~this.state.P;
        this.state.ae = this.state.bi & ~this.state.ae;
        this.state.cA = this.state.cf | this.state.cu;
        this.state.cA ^= this.state.aV;
        this.state.cA = this.state.cA & ~this.state.P;
        this.state.cA ^= this.state.cw;
        this.state.cA = this.state.bi & this.state.cA;
        this.state.cA ^= this.state.bh;
        // bb is written only here.
        this.state.bb ^= this.state.cA;
        this.state.aa ^= this.state.cu;
        this.state.aa = this.state.cf | this.state.aa;
        this.state.aa ^= this.state.ck;
        this.state.cc ^= this.state.aa;
        this.state.ae ^= this.state.cc;
        // K is written only here. Earlier steps that read K used its entry value.
        this.state.K ^= this.state.ae;
        this.state.cq = this.state.cq & ~this.state.bn;
        this.state.aP = this.state.bn & this.state.aP;
        this.state.aP = this.state.bz & this.state.aP;
        this.state.bp = this.state.bn & ~this.state.bp;
        this.state.bp ^= this.state.cv;
        this.state.bp = this.state.bz & this.state.bp;
        this.state.bp ^= this.state.g;
        this.state.bp = this.state.cf | this.state.bp;
        this.state.cr = this.state.bn & this.state.cr;
        this.state.cr ^= this.state.aT;
        this.state.cr = this.state.bz & this.state.cr;
        this.state.cr ^= this.state.cq;
        this.state.cr = this.state.cf | this.state.cr;
        this.state.cr ^= this.state.au;
        // M gets its second XOR update. No later step in this method reads M.
        this.state.M ^= this.state.cr;
        this.state.cr = this.state.cf | this.state.bn;
        this.state.cr ^= this.state.bx;
        this.state.cr = this.state.P | this.state.cr;
        this.state.cs = this.state.bn & ~this.state.cs;
        this.state.cs ^= this.state.ai;
        this.state.ai = this.state.l | this.state.bn;
        this.state.ai = this.state.cf | this.state.ai;
        this.state.ai ^= this.state.aQ;
        this.state.cr ^= this.state.ai;
        this.state.cr = this.state.bi & ~this.state.cr;
        this.state.cr ^= this.state.cD;
        // ay is written only here, and its earlier reads as a mask saw its entry value. The
        // following steps split ay, G and cd. cq = G & ~ay makes aT start as G & ay, and ae = G |
        // (ay & ~G) reduces to G | ay.
        this.state.ay ^= this.state.cr;
        this.state.cr = this.state.G | this.state.ay;
        this.state.cD = this.state.cd | this.state.cr;
        this.state.cr = this.state.cd | this.state.cr;
        this.state.cr ^= this.state.ay;
        this.state.ai = this.state.ay ^ this.state.G;
        this.state.aQ = this.state.cd | this.state.ai;
        this.state.bx = this.state.ai & ~this.state.cd;
        this.state.au = this.state.ai ^ this.state.cd;
        this.state.cq = this.state.G & ~this.state.ay;
        this.state.aT = this.state.G & ~this.state.cq;
        this.state.aT = this.state.cd | this.state.aT;
        this.state.aT ^= this.state.cq;
        this.state.cB ^= this.state.cq;
        this.state.bx ^= this.state.cq;
        this.state.g = this.state.ay & this.state.G;
        this.state.g ^= this.state.cd;
        this.state.cv = this.state.ay & ~this.state.G;
        this.state.ae = this.state.G | this.state.cv;
        this.state.aQ ^= this.state.ae;
        this.state.ae = this.state.ae & ~this.state.cd;
        this.state.ae = this.state.ay ^ this.state.ae;
        this.state.cc = this.state.cd | this.state.cv;
        this.state.cc ^= this.state.ai;
        this.state.ai = this.state.cv & ~this.state.cd;
        this.state.ag ^= this.state.cv;
        this.state.cp = this.state.bn & ~this.state.cp;
        this.state.cp = this.state.bY ^ this.state.cp;
        this.state.cp = this.state.bz & ~this.state.cp;
        this.state.cp = this.state.cs ^ this.state.cp;
        this.state.bp = this.state.cp ^ this.state.bp;
        // y is written only here; bP read it at entry. Below, many pieces are formed from y and
        // masked with aI before their final XOR.
        this.state.y ^= this.state.bp;
        this.state.cr = this.state.cr & ~this.state.y;
        this.state.cr ^= this.state.au;
        this.state.bp = this.state.bB & this.state.y;
        this.state.bp = this.state.aF ^ this.state.bp;
        this.state.bp = this.state.aI & ~this.state.bp;
        this.state.ae = this.state.y | this.state.ae;
        this.state.aD = this.state.y & ~this.state.aD;
        this.state.aD = this.state.aQ ^ this.state.aD;
        this.state.bB = this.state.bB & this.state.y;
        this.state.bB = this.state.cD ^ this.state.bB;
        this.state.bp = this.state.bB ^ this.state.bp;
        this.state.bB = this.state.cq & ~this.state.y;
        this.state.bB = this.state.cq ^ this.state.bB;
        this.state.bB = this.state.aI & ~this.state.bB;
        this.state.bB = this.state.aD ^ this.state.bB;
        this.state.cc = this.state.y & ~this.state.cc;
        this.state.cc = this.state.au ^ this.state.cc;
        this.state.aF = this.state.y & ~this.state.aF;
        this.state.aF = this.state.bx ^ this.state.aF;
        this.state.aF = this.state.aI & ~this.state.aF;
        this.state.aF = this.state.ae ^ this.state.aF;
        this.state.cq = this.state.y & ~this.state.cq;
        this.state.cq = this.state.ay ^ this.state.cq;
        this.state.cq = this.state.aI & ~this.state.cq;
        this.state.cq = this.state.cr ^ this.state.cq;
        this.state.aT = this.state.aT ^ this.state.y;
        this.state.cr = this.state.y & ~this.state.g;
        this.state.cr = this.state.ay ^ this.state.cr;
        this.state.cr = this.state.cr & this.state.aI;
        this.state.cr = this.state.aT ^ this.state.cr;
        this.state.g = this.state.y | this.state.g;
        this.state.g = this.state.au ^ this.state.g;
        this.state.g = this.state.aI & ~this.state.g;
        this.state.au = this.state.G | this.state.y;
        this.state.ag = this.state.ag & this.state.y;
        this.state.ag = this.state.cB ^ this.state.ag;
        this.state.ag = this.state.aI & ~this.state.ag;
        this.state.ag = this.state.cc ^ this.state.ag;
        this.state.cc = this.state.y & ~this.state.G;
        this.state.ai = this.state.ai & this.state.y;
        this.state.ai = this.state.G ^ this.state.ai;
        this.state.g = this.state.ai ^ this.state.g;
        this.state.ai = this.state.y & ~this.state.G;
        this.state.ct = this.state.bn & this.state.ct;
        this.state.ct = this.state.bG ^ this.state.ct;
        this.state.aP = this.state.ct ^ this.state.aP;
        this.state.aP = this.state.aP & ~this.state.cf;
        this.state.am = this.state.bn & ~this.state.am;
        this.state.am = this.state.cl ^ this.state.am;
        this.state.cm = this.state.am ^ this.state.cm;
        this.state.aP = this.state.cm ^ this.state.aP;
        this.state.aP ^= this.state.S;
        // bs is overwritten with (S & ~bs) ^ aY, using S from its earlier XOR update.
        this.state.bs = this.state.S & ~this.state.bs;
        this.state.bs = this.state.aY ^ this.state.bs;
        this.state.bk = this.state.bs ^ this.state.bk;
        this.state.at = this.state.bk ^ this.state.at;
        this.state.aR = this.state.at ^ this.state.aR;
        // bl is written only here. The block that follows builds values from j, bl, bE and al,
        // masks them with aL and bi, and folds them into E, O, m and A.
        this.state.bl ^= this.state.aR;
        this.state.aR = this.state.j & ~this.state.bl;
        this.state.at = this.state.bE & this.state.aR;
        this.state.bk = this.state.bl & this.state.j;
        this.state.aY = this.state.bE & this.state.bk;
        this.state.aY = this.state.aR ^ this.state.aY;
        this.state.aY = this.state.al | this.state.aY;
        this.state.aR = this.state.j | this.state.bl;
        this.state.aR = this.state.bE & ~this.state.aR;
        this.state.aR = this.state.aR & this.state.al;
        this.state.aR = this.state.aW ^ this.state.aR;
        this.state.aW = this.state.bl & ~this.state.j;
        this.state.S = this.state.bE & this.state.aW;
        this.state.S = this.state.aW ^ this.state.S;
        this.state.S = this.state.S & this.state.al;
        this.state.at = this.state.aW ^ this.state.at;
        this.state.cm = this.state.al | this.state.at;
        this.state.at = this.state.at & this.state.al;
        this.state.aW = this.state.j | this.state.aW;
        this.state.am = this.state.bE & this.state.aW;
        this.state.am = this.state.bk ^ this.state.am;
        this.state.at = this.state.am ^ this.state.at;
        this.state.aW = this.state.aW ^ this.state.bE;
        this.state.aW = this.state.al & this.state.aW;
        this.state.aW = this.state.bM ^ this.state.aW;
        this.state.aW = this.state.aL & ~this.state.aW;
        this.state.bM = this.state.bl & ~this.state.al;
        this.state.bM = this.state.bS ^ this.state.bM;
        this.state.bM = this.state.aL & ~this.state.bM;
        this.state.bM = this.state.at ^ this.state.bM;
        this.state.bM = this.state.bM & ~this.state.bi;
        this.state.at = this.state.bl ^ this.state.j;
        this.state.bO = this.state.at ^ this.state.bO;
        this.state.bO = this.state.aL & this.state.bO;
        this.state.bO = this.state.aR ^ this.state.bO;
        this.state.aR = this.state.bE & ~this.state.at;
        this.state.aR = this.state.j ^ this.state.aR;
        this.state.bS = this.state.al | this.state.aR;
        this.state.aR = this.state.al | this.state.aR;
        this.state.am = this.state.bE & ~this.state.at;
        this.state.am = this.state.bl ^ this.state.am;
        this.state.aR ^= this.state.am;
        this.state.aR = this.state.aL & ~this.state.aR;
        this.state.aR = this.state.cm ^ this.state.aR;
        this.state.aR = this.state.aR & ~this.state.bi;
        this.state.cm = this.state.bE & ~this.state.at;
        this.state.cm = this.state.al | this.state.cm;
        this.state.bk = this.state.bE & ~this.state.bl;
        this.state.bk = this.state.at ^ this.state.bk;
        this.state.bk ^= this.state.al;
        this.state.bI = this.state.bl ^ this.state.bI;
        this.state.aY = this.state.bI ^ this.state.aY;
        this.state.t = this.state.aY ^ this.state.t;
        this.state.aR = this.state.t ^ this.state.aR;
        // E is written only here, and r &= ~E in the next step already sees the new E. Every
        // earlier read of E used its entry value.
        this.state.E = this.state.aR ^ this.state.E;
        this.state.r &= ~this.state.E;
        this.state.aR = this.state.aL & this.state.bI;
        this.state.aR = this.state.bk ^ this.state.aR;
        this.state.bM = this.state.aR ^ this.state.bM;
        // O is written only here, and the values below are formed from O, y and G. t and aY both
        // start as bk & ~G, and aQ = O ^ (O & ~G) reduces to O & G.
        this.state.O = this.state.bM ^ this.state.O;
        this.state.bM = this.state.O ^ this.state.y;
        this.state.aR = this.state.G | this.state.O;
        this.state.aR = this.state.bM ^ this.state.aR;
        this.state.bk = this.state.O & ~this.state.y;
        this.state.t = this.state.bk & ~this.state.G;
        this.state.aY = this.state.bk & ~this.state.G;
        this.state.cl = this.state.y | this.state.bk;
        this.state.ct = this.state.cl & ~this.state.G;
        this.state.bG = this.state.cl & ~this.state.G;
        this.state.bG = this.state.y ^ this.state.bG;
        this.state.ai = this.state.bk ^ this.state.ai;
        this.state.cB = this.state.bk & ~this.state.G;
        this.state.cB = this.state.y ^ this.state.cB;
        this.state.aT = this.state.O | this.state.y;
        this.state.au = this.state.aT ^ this.state.au;
        this.state.aT = this.state.O & ~this.state.G;
        this.state.ae = this.state.y & ~this.state.O;
        this.state.aY = this.state.ae ^ this.state.aY;
        this.state.bx = this.state.y & ~this.state.ae;
        this.state.ct = this.state.bx ^ this.state.ct;
        this.state.aD = this.state.G | this.state.bx;
        this.state.aD = this.state.ae ^ this.state.aD;
        this.state.cD = this.state.ae & ~this.state.G;
        this.state.cD = this.state.cl ^ this.state.cD;
        this.state.cl = this.state.ae ^ this.state.G;
        this.state.aQ = this.state.O & ~this.state.G;
        this.state.aQ = this.state.O ^ this.state.aQ;
        this.state.cp = this.state.O & this.state.y;
        this.state.cp = this.state.cp & ~this.state.G;
        this.state.cp = this.state.bx ^ this.state.cp;
        this.state.bS = this.state.bI ^ this.state.bS;
        this.state.bS = this.state.aL & this.state.bS;
        this.state.cm = this.state.bI ^ this.state.cm;
        this.state.bS = this.state.cm ^ this.state.bS;
        this.state.bS = this.state.bS | this.state.bi;
        this.state.bS = this.state.bO ^ this.state.bS;
        // m is written only here.
        this.state.m ^= this.state.bS;
        this.state.bS = this.state.bE & this.state.bl;
        this.state.bS = this.state.at ^ this.state.bS;
        this.state.at = this.state.al & this.state.bS;
        this.state.at = this.state.bI ^ this.state.at;
        this.state.aW ^= this.state.at;
        this.state.bS = this.state.al & ~this.state.bS;
        this.state.bS = this.state.am ^ this.state.bS;
        this.state.bS = this.state.aL & this.state.bS;
        this.state.bS = this.state.S ^ this.state.bS;
        this.state.bS = this.state.bi | this.state.bS;
        this.state.bS = this.state.aW ^ this.state.bS;
        // A is written only here, so every earlier step that masked with A saw its entry value.
        // The final block splits A against e, cy, cz, bJ and Y, masks with Q and bu, and ends by
        // folding b into aw.
        this.state.A ^= this.state.bS;
        this.state.bS = this.state.A & this.state.e;
        // (A & e) ^ e reduces to e & ~A. With e = 0110 and A = 0011, the AND is 0010 and the XOR
        // leaves 0100.
        this.state.bS = this.state.e ^ this.state.bS;
        this.state.bS = this.state.Q & ~this.state.bS;
        this.state.aW = this.state.A & this.state.cy;
        this.state.aW = this.state.e ^ this.state.aW;
        // S and aW both become Q & ~aW from the same aW. S must be written first because the next
        // step overwrites aW.
        this.state.S = this.state.Q & ~this.state.aW;
        this.state.aW = this.state.Q & ~this.state.aW;
        this.state.am = this.state.e ^ this.state.A;
        this.state.am = this.state.Q & ~this.state.am;
        this.state.at = this.state.A & this.state.bJ;
        this.state.at = this.state.bJ ^ this.state.at;
        this.state.bI = this.state.Q & ~this.state.A;
        this.state.bO = this.state.A & this.state.e;
        this.state.bO = this.state.cE ^ this.state.bO;
        this.state.bO = this.state.Q & ~this.state.bO;
        this.state.cm = this.state.A & ~this.state.cy;
        this.state.cm = this.state.cz ^ this.state.cm;
        this.state.bI = this.state.cm ^ this.state.bI;
        this.state.bS = this.state.cm ^ this.state.bS;
        this.state.bS = this.state.bS & ~this.state.bu;
        this.state.cm = this.state.A & ~this.state.e;
        this.state.cm = this.state.cz ^ this.state.cm;
        this.state.cm = this.state.Q & this.state.cm;
        // (A & cz) ^ cz reduces to cz & ~A, the same form that at took from bJ just above.
        this.state.bx = this.state.A & this.state.cz;
        this.state.bx = this.state.cz ^ this.state.bx;
        this.state.cs = this.state.A & ~this.state.cz;
        this.state.cs = this.state.Y ^ this.state.cs;
        this.state.am = this.state.cs ^ this.state.am;
        this.state.am = this.state.am & ~this.state.bu;
        this.state.aq = this.state.A & ~this.state.aq;
        this.state.aq = this.state.aq & ~this.state.Q;
        this.state.aq = this.state.bu | this.state.aq;
        this.state.aq = this.state.bI ^ this.state.aq;
        this.state.bI = this.state.A & this.state.Y;
        this.state.bI = this.state.cE ^ this.state.bI;
        this.state.bI = this.state.Q & ~this.state.bI;
        this.state.cs = this.state.A & this.state.e;
        this.state.cs = this.state.Q & ~this.state.cs;
        this.state.cs = this.state.at ^ this.state.cs;
        this.state.cs = this.state.cs & ~this.state.bu;
        this.state.cv = this.state.A & ~this.state.cz;
        this.state.cv ^= this.state.e;
        // b takes cv, which is (A & ~cz) ^ e, and aw then absorbs b. That XOR is the last step of
        // the call, so every change made in the final block reaches aw.
        this.state.b = this.state.cv ^ this.state.b;
        this.state.aw ^= this.state.b;
    }
}
