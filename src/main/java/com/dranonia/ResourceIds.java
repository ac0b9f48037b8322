/*
 * Supplies fixed int identifiers in nested static classes, read by other code as constants such as
 * ResourceIds.string.a; nothing here runs or holds mutable state, so no call order matters. Each
 * group owns one band of 65536 values: dividing a value by 65536 gives 31490 for drawable, 31491
 * for layout, 31492 for color, 31493 for string, 31494 for dimen, 31495 for style and 31496 for
 * id, and the remainder is the value's offset inside its group. Since the bands never overlap, a
 * value from one group cannot equal a value from another.
 */
package com.dranonia;

/**
 * Serves only as a holder for the nested groups: it has no fields or methods of its own, and final
 * stops subclasses. Every field below is a static final int with a constant initializer, which
 * makes it a compile-time constant, so the compiler copies the number into each class that reads
 * it and it may be used as a switch case label. After changing any value here, recompile every
 * class that uses it, or those classes keep the old number.
 */
public final class ResourceIds {
	
	/**
	 * Declares no constants, so code can name this group but has nothing to read from it; unlike
	 * the other six groups it has no band of values.
	 */
	public static final class attr {}
	
	/**
	 * Fourteen constants fill offsets 0 through 13 above the base 2063859712, with no gap or
	 * repeat. Name order almost matches value order: a and b take offsets 0 and 1, then n and m
	 * sit at 2 and 3, and c through l run on from 4 to 13.
	 */
	public static final class color {
		/**
		 * This is the base of the group: 2063859712 is exactly 31492 times 65536, so its offset is
		 * 0.
		 */
		public static final int a = 2063859712;
		public static final int b = 2063859713;
		public static final int c = 2063859716;
		public static final int d = 2063859717;
		public static final int e = 2063859718;
		public static final int f = 2063859719;
		public static final int g = 2063859720;
		public static final int h = 2063859721;
		public static final int i = 2063859722;
		public static final int j = 2063859723;
		public static final int k = 2063859724;
		public static final int l = 2063859725;
		/**
		 * Out of alphabetical order: m is 2063859715, offset 3, one above n at offset 2, and c
		 * follows at offset 4. Code that assumes letters map to consecutive values in name order
		 * would get these two swapped.
		 */
		public static final int m = 2063859715;
		public static final int n = 2063859714;
	}
	
	/**
	 * Ninety constants, named A to Z, a to z, aa to az and aA to aL, fill offsets 0 through 89
	 * above 2063990784, with no gap or repeat. Their values do not follow name order, so one
	 * name's offset cannot be worked out from its letter; for example A is offset 2, while B is 4
	 * and C is 3.
	 */
	public static final class dimen {
		/**
		 * Offset 2: 2063990786 minus the base 2063990784.
		 */
		public static final int A = 2063990786;
		public static final int B = 2063990788;
		public static final int C = 2063990787;
		public static final int D = 2063990839;
		public static final int E = 2063990838;
		public static final int F = 2063990820;
		public static final int G = 2063990819;
		public static final int H = 2063990829;
		public static final int I = 2063990827;
		public static final int J = 2063990831;
		public static final int K = 2063990835;
		public static final int L = 2063990824;
		public static final int M = 2063990821;
		public static final int N = 2063990830;
		public static final int O = 2063990822;
		public static final int P = 2063990823;
		public static final int Q = 2063990826;
		public static final int R = 2063990825;
		public static final int S = 2063990832;
		public static final int T = 2063990833;
		public static final int U = 2063990828;
		public static final int V = 2063990836;
		public static final int W = 2063990834;
		public static final int X = 2063990840;
		public static final int Y = 2063990841;
		public static final int Z = 2063990805;
		/**
		 * Offset 1, between aL at 0 and A at 2.
		 */
		public static final int a = 2063990785;
		public static final int aA = 2063990804;
		public static final int aB = 2063990848;
		public static final int aC = 2063990837;
		public static final int aD = 2063990789;
		public static final int aE = 2063990790;
		public static final int aF = 2063990847;
		public static final int aG = 2063990844;
		public static final int aH = 2063990845;
		public static final int aI = 2063990842;
		public static final int aJ = 2063990846;
		public static final int aK = 2063990843;
		/**
		 * This is the lowest value in the group: 2063990784 equals 31494 times 65536, so its
		 * offset is 0, even though its name sorts last among the two-letter names ending in a
		 * capital.
		 */
		public static final int aL = 2063990784;
		public static final int aa = 2063990806;
		public static final int ab = 2063990807;
		public static final int ac = 2063990808;
		public static final int ad = 2063990809;
		public static final int ae = 2063990810;
		public static final int af = 2063990811;
		public static final int ag = 2063990812;
		public static final int ah = 2063990813;
		public static final int ai = 2063990814;
		public static final int aj = 2063990815;
		public static final int ak = 2063990816;
		public static final int al = 2063990817;
		public static final int am = 2063990818;
		public static final int an = 2063990791;
		public static final int ao = 2063990792;
		public static final int ap = 2063990793;
		public static final int aq = 2063990794;
		public static final int ar = 2063990795;
		public static final int as = 2063990796;
		public static final int at = 2063990797;
		public static final int au = 2063990798;
		public static final int av = 2063990799;
		public static final int aw = 2063990800;
		public static final int ax = 2063990801;
		public static final int ay = 2063990802;
		public static final int az = 2063990803;
		/**
		 * b through d take offsets 65 to 67, then the lower-case run goes on out of order; for
		 * example j is at 68 while e is at 74.
		 */
		public static final int b = 2063990849;
		public static final int c = 2063990850;
		public static final int d = 2063990851;
		public static final int e = 2063990858;
		public static final int f = 2063990857;
		public static final int g = 2063990856;
		public static final int h = 2063990855;
		public static final int i = 2063990854;
		public static final int j = 2063990852;
		public static final int k = 2063990853;
		public static final int l = 2063990867;
		public static final int m = 2063990869;
		public static final int n = 2063990870;
		public static final int o = 2063990868;
		public static final int p = 2063990866;
		public static final int q = 2063990871;
		public static final int r = 2063990872;
		/**
		 * This is the highest value in the group: 2063990873 is offset 89, the top of the 90-wide
		 * run.
		 */
		public static final int s = 2063990873;
		public static final int t = 2063990863;
		public static final int u = 2063990864;
		public static final int v = 2063990865;
		public static final int w = 2063990860;
		public static final int x = 2063990861;
		public static final int y = 2063990862;
		public static final int z = 2063990859;
	}
	
	/**
	 * Sixty-two constants have values that follow name order exactly: a to z hold offsets 0 to 25,
	 * A to Z hold 26 to 51, and aa to aj hold 52 to 61, all above the base 2063728640 with no gap
	 * or repeat.
	 */
	public static final class drawable {
		/**
		 * Offset 26 sits directly after z at offset 25 (2063728665), so the upper-case run carries
		 * on from the lower-case one.
		 */
		public static final int A = 2063728666;
		public static final int B = 2063728667;
		public static final int C = 2063728668;
		public static final int D = 2063728669;
		public static final int E = 2063728670;
		public static final int F = 2063728671;
		public static final int G = 2063728672;
		public static final int H = 2063728673;
		public static final int I = 2063728674;
		public static final int J = 2063728675;
		public static final int K = 2063728676;
		public static final int L = 2063728677;
		public static final int M = 2063728678;
		public static final int N = 2063728679;
		public static final int O = 2063728680;
		public static final int P = 2063728681;
		public static final int Q = 2063728682;
		public static final int R = 2063728683;
		public static final int S = 2063728684;
		public static final int T = 2063728685;
		public static final int U = 2063728686;
		public static final int V = 2063728687;
		public static final int W = 2063728688;
		public static final int X = 2063728689;
		public static final int Y = 2063728690;
		public static final int Z = 2063728691;
		/**
		 * This is the base of the group: 2063728640 is exactly 31490 times 65536, the lowest band
		 * of all seven groups, so a has offset 0.
		 */
		public static final int a = 2063728640;
		public static final int aa = 2063728692;
		public static final int ab = 2063728693;
		public static final int ac = 2063728694;
		public static final int ad = 2063728695;
		public static final int ae = 2063728696;
		public static final int af = 2063728697;
		public static final int ag = 2063728698;
		public static final int ah = 2063728699;
		public static final int ai = 2063728700;
		/**
		 * This is the highest value here, offset 61: 2063728701 minus 2063728640.
		 */
		public static final int aj = 2063728701;
		public static final int b = 2063728641;
		public static final int c = 2063728642;
		public static final int d = 2063728643;
		public static final int e = 2063728644;
		public static final int f = 2063728645;
		public static final int g = 2063728646;
		public static final int h = 2063728647;
		public static final int i = 2063728648;
		public static final int j = 2063728649;
		public static final int k = 2063728650;
		public static final int l = 2063728651;
		public static final int m = 2063728652;
		public static final int n = 2063728653;
		public static final int o = 2063728654;
		public static final int p = 2063728655;
		public static final int q = 2063728656;
		public static final int r = 2063728657;
		public static final int s = 2063728658;
		public static final int t = 2063728659;
		public static final int u = 2063728660;
		public static final int v = 2063728661;
		public static final int w = 2063728662;
		public static final int x = 2063728663;
		public static final int y = 2063728664;
		public static final int z = 2063728665;
	}
	
	/**
	 * Forty-five constants, A to S and a to z, fill offsets 0 through 44 above 2064121856, with no
	 * gap or repeat, in an order unrelated to their names; for instance d, e, f and g hold offsets
	 * 0 to 3, while a is 16 and A is 20.
	 */
	public static final class id {
		public static final int A = 2064121876;
		public static final int B = 2064121875;
		public static final int C = 2064121883;
		public static final int D = 2064121886;
		public static final int E = 2064121865;
		public static final int F = 2064121866;
		public static final int G = 2064121870;
		public static final int H = 2064121871;
		public static final int I = 2064121874;
		public static final int J = 2064121867;
		public static final int K = 2064121897;
		public static final int L = 2064121890;
		public static final int M = 2064121896;
		public static final int N = 2064121895;
		public static final int O = 2064121891;
		public static final int P = 2064121862;
		public static final int Q = 2064121892;
		public static final int R = 2064121899;
		/**
		 * This is the highest value here: 2064121900 is offset 44, the last slot of the 45-wide
		 * run.
		 */
		public static final int S = 2064121900;
		public static final int a = 2064121872;
		public static final int b = 2064121863;
		public static final int c = 2064121868;
		/**
		 * This is the lowest value in the group: 2064121856 is 31496 times 65536, giving offset 0,
		 * and it begins the highest band of the seven groups.
		 */
		public static final int d = 2064121856;
		public static final int e = 2064121857;
		public static final int f = 2064121858;
		public static final int g = 2064121859;
		public static final int h = 2064121887;
		public static final int i = 2064121885;
		public static final int j = 2064121884;
		public static final int k = 2064121888;
		public static final int l = 2064121879;
		public static final int m = 2064121878;
		public static final int n = 2064121882;
		public static final int o = 2064121889;
		public static final int p = 2064121877;
		public static final int q = 2064121880;
		public static final int r = 2064121861;
		public static final int s = 2064121864;
		public static final int t = 2064121869;
		public static final int u = 2064121873;
		public static final int v = 2064121881;
		public static final int w = 2064121860;
		public static final int x = 2064121894;
		public static final int y = 2064121898;
		public static final int z = 2064121893;
	}
	
	/**
	 * Twelve constants, a to l, sit at offsets 0 to 11 above 2063794176, one apart in name order,
	 * so l minus a is 11.
	 */
	public static final class layout {
		/**
		 * 2063794176 equals 31491 times 65536, which makes a the base with offset 0.
		 */
		public static final int a = 2063794176;
		public static final int b = 2063794177;
		public static final int c = 2063794178;
		public static final int d = 2063794179;
		public static final int e = 2063794180;
		public static final int f = 2063794181;
		public static final int g = 2063794182;
		public static final int h = 2063794183;
		public static final int i = 2063794184;
		public static final int j = 2063794185;
		public static final int k = 2063794186;
		/**
		 * This is the top of the group at offset 11: 2063794187 minus 2063794176.
		 */
		public static final int l = 2063794187;
	}

	/**
	 * The largest group holds 333 constants named from a to fu, including do_, spread over offsets
	 * 0 through 332 above 2063925248. Values are not in name order, so each name has to be looked
	 * up rather than inferred from its neighbours; dG holds the lowest value and fc the highest.
	 */
	public static final class string {
		/**
		 * Declared first but not the lowest: 2063925568 minus 2063925248 is offset 320, while
		 * capital A is 2063925442, offset 194.
		 */
		public static final int a = 2063925568;
		public static final int A = 2063925442;
		public static final int B = 2063925437;
		/**
		 * C to E sit at offsets 46 to 48 and G and H at 49 and 50, with F below them at 45, one
		 * example of how the capitals drift from name order.
		 */
		public static final int C = 2063925294;
		public static final int D = 2063925295;
		public static final int E = 2063925296;
		public static final int F = 2063925293;
		public static final int G = 2063925297;
		public static final int H = 2063925298;
		public static final int I = 2063925515;
		public static final int J = 2063925459;
		public static final int K = 2063925462;
		public static final int L = 2063925465;
		public static final int M = 2063925467;
		public static final int N = 2063925473;
		public static final int O = 2063925471;
		public static final int P = 2063925470;
		public static final int Q = 2063925474;
		public static final int R = 2063925472;
		public static final int S = 2063925475;
		public static final int T = 2063925460;
		public static final int U = 2063925468;
		public static final int V = 2063925469;
		public static final int W = 2063925466;
		public static final int X = 2063925480;
		public static final int Y = 2063925523;
		public static final int Z = 2063925518;
		public static final int aA = 2063925534;
		public static final int aB = 2063925524;
		public static final int aC = 2063925476;
		public static final int aD = 2063925482;
		public static final int aE = 2063925483;
		public static final int aF = 2063925478;
		public static final int aG = 2063925479;
		public static final int aH = 2063925477;
		public static final int aI = 2063925458;
		public static final int aJ = 2063925461;
		public static final int aK = 2063925499;
		public static final int aL = 2063925500;
		public static final int aM = 2063925514;
		public static final int aN = 2063925513;
		public static final int aO = 2063925503;
		public static final int aP = 2063925505;
		public static final int aQ = 2063925509;
		public static final int aR = 2063925508;
		public static final int aS = 2063925511;
		public static final int aT = 2063925512;
		public static final int aU = 2063925510;
		public static final int aV = 2063925498;
		public static final int aW = 2063925502;
		public static final int aX = 2063925501;
		public static final int aY = 2063925504;
		public static final int aZ = 2063925507;
		public static final int aa = 2063925519;
		public static final int ab = 2063925521;
		public static final int ac = 2063925520;
		public static final int ad = 2063925522;
		public static final int ae = 2063925517;
		public static final int af = 2063925463;
		public static final int ag = 2063925464;
		public static final int ah = 2063925516;
		public static final int ai = 2063925455;
		public static final int aj = 2063925452;
		public static final int ak = 2063925451;
		public static final int al = 2063925453;
		public static final int am = 2063925454;
		public static final int an = 2063925456;
		public static final int ao = 2063925537;
		public static final int ap = 2063925536;
		public static final int aq = 2063925525;
		public static final int ar = 2063925528;
		public static final int as = 2063925533;
		public static final int at = 2063925532;
		public static final int au = 2063925526;
		public static final int av = 2063925527;
		public static final int aw = 2063925529;
		public static final int ax = 2063925531;
		public static final int ay = 2063925530;
		public static final int az = 2063925535;
		public static final int b = 2063925570;
		public static final int bA = 2063925556;
		public static final int bB = 2063925567;
		public static final int bC = 2063925541;
		public static final int bD = 2063925538;
		public static final int bE = 2063925554;
		public static final int bF = 2063925495;
		public static final int bG = 2063925549;
		public static final int bH = 2063925548;
		public static final int bI = 2063925539;
		public static final int bJ = 2063925540;
		public static final int bK = 2063925545;
		public static final int bL = 2063925559;
		public static final int bM = 2063925560;
		public static final int bN = 2063925542;
		public static final int bO = 2063925484;
		public static final int bP = 2063925485;
		public static final int bQ = 2063925486;
		public static final int bR = 2063925565;
		public static final int bS = 2063925550;
		public static final int bT = 2063925544;
		public static final int bU = 2063925543;
		public static final int bV = 2063925547;
		public static final int bW = 2063925561;
		public static final int bX = 2063925558;
		public static final int bY = 2063925343;
		public static final int bZ = 2063925266;
		public static final int ba = 2063925506;
		public static final int bb = 2063925497;
		public static final int bc = 2063925578;
		public static final int bd = 2063925555;
		public static final int be = 2063925481;
		public static final int bf = 2063925457;
		public static final int bg = 2063925496;
		public static final int bh = 2063925546;
		public static final int bi = 2063925566;
		public static final int bj = 2063925575;
		public static final int bk = 2063925574;
		public static final int bl = 2063925576;
		public static final int bm = 2063925577;
		public static final int bn = 2063925573;
		public static final int bo = 2063925552;
		public static final int bp = 2063925551;
		public static final int bq = 2063925553;
		public static final int br = 2063925494;
		public static final int bs = 2063925492;
		public static final int bt = 2063925493;
		public static final int bu = 2063925491;
		public static final int bv = 2063925487;
		public static final int bw = 2063925488;
		public static final int bx = 2063925489;
		public static final int by = 2063925490;
		public static final int bz = 2063925557;
		public static final int c = 2063925571;
		public static final int cA = 2063925323;
		public static final int cB = 2063925324;
		public static final int cC = 2063925346;
		public static final int cD = 2063925279;
		public static final int cE = 2063925345;
		public static final int cF = 2063925267;
		public static final int cG = 2063925288;
		public static final int cH = 2063925334;
		public static final int cI = 2063925263;
		public static final int cJ = 2063925320;
		public static final int cK = 2063925344;
		public static final int cL = 2063925313;
		public static final int cM = 2063925314;
		public static final int cN = 2063925337;
		public static final int cO = 2063925338;
		public static final int cP = 2063925319;
		public static final int cQ = 2063925354;
		public static final int cR = 2063925357;
		public static final int cS = 2063925361;
		public static final int cT = 2063925356;
		public static final int cU = 2063925358;
		public static final int cV = 2063925359;
		public static final int cW = 2063925355;
		public static final int cX = 2063925283;
		public static final int cY = 2063925284;
		public static final int cZ = 2063925285;
		public static final int ca = 2063925265;
		public static final int cb = 2063925349;
		public static final int cc = 2063925341;
		public static final int cd = 2063925342;
		public static final int ce = 2063925347;
		public static final int cf = 2063925328;
		public static final int cg = 2063925316;
		public static final int ch = 2063925327;
		public static final int ci = 2063925250;
		public static final int cj = 2063925275;
		public static final int ck = 2063925290;
		public static final int cl = 2063925251;
		public static final int cm = 2063925333;
		public static final int cn = 2063925318;
		public static final int co = 2063925289;
		public static final int cp = 2063925329;
		public static final int cq = 2063925286;
		public static final int cr = 2063925256;
		public static final int cs = 2063925257;
		public static final int ct = 2063925292;
		public static final int cu = 2063925270;
		public static final int cv = 2063925273;
		public static final int cw = 2063925274;
		public static final int cx = 2063925332;
		public static final int cy = 2063925282;
		public static final int cz = 2063925322;
		public static final int d = 2063925569;
		public static final int dA = 2063925255;
		public static final int dB = 2063925276;
		public static final int dC = 2063925330;
		public static final int dD = 2063925331;
		public static final int dE = 2063925271;
		public static final int dF = 2063925272;
		/**
		 * This is the lowest value in the group: 2063925248 is exactly 31493 times 65536, so dG
		 * has offset 0 and dH, at 2063925249, has offset 1.
		 */
		public static final int dG = 2063925248;
		public static final int dH = 2063925249;
		public static final int dI = 2063925317;
		public static final int dJ = 2063925348;
		public static final int dK = 2063925287;
		public static final int dL = 2063925269;
		public static final int dM = 2063925278;
		public static final int dN = 2063925315;
		public static final int dO = 2063925353;
		public static final int dP = 2063925366;
		public static final int dQ = 2063925423;
		public static final int dR = 2063925422;
		public static final int dS = 2063925365;
		public static final int dT = 2063925375;
		public static final int dU = 2063925381;
		public static final int dV = 2063925404;
		public static final int dW = 2063925367;
		public static final int dX = 2063925371;
		public static final int dY = 2063925368;
		public static final int dZ = 2063925380;
		public static final int da = 2063925291;
		public static final int db = 2063925264;
		public static final int dc = 2063925252;
		public static final int dd = 2063925350;
		public static final int de = 2063925360;
		public static final int df = 2063925351;
		public static final int dg = 2063925254;
		public static final int dh = 2063925352;
		public static final int di = 2063925339;
		public static final int dj = 2063925340;
		public static final int dk = 2063925268;
		public static final int dl = 2063925277;
		public static final int dm = 2063925325;
		public static final int dn = 2063925326;
		public static final int dp = 2063925253;
		public static final int dq = 2063925336;
		public static final int dr = 2063925335;
		public static final int ds = 2063925312;
		public static final int dt = 2063925261;
		public static final int du = 2063925262;
		public static final int dv = 2063925258;
		public static final int dw = 2063925259;
		public static final int dx = 2063925260;
		public static final int dy = 2063925280;
		public static final int dz = 2063925281;
		/**
		 * Listed after dz rather than in sorted position; its value 2063925321 is offset 73,
		 * between cJ at 72 and cz at 74.
		 */
		public static final int do_ = 2063925321;
		public static final int e = 2063925443;
		public static final int eA = 2063925387;
		public static final int eB = 2063925397;
		public static final int eC = 2063925394;
		public static final int eD = 2063925393;
		public static final int eE = 2063925421;
		public static final int eF = 2063925403;
		public static final int eG = 2063925378;
		public static final int eH = 2063925392;
		public static final int eI = 2063925395;
		public static final int eJ = 2063925400;
		public static final int eK = 2063925401;
		public static final int eL = 2063925398;
		public static final int eM = 2063925376;
		public static final int eN = 2063925370;
		public static final int eO = 2063925418;
		public static final int eP = 2063925419;
		public static final int eQ = 2063925417;
		public static final int eR = 2063925416;
		public static final int eS = 2063925391;
		public static final int eT = 2063925369;
		public static final int eU = 2063925402;
		public static final int eV = 2063925379;
		public static final int eW = 2063925405;
		public static final int eX = 2063925396;
		public static final int eY = 2063925399;
		public static final int eZ = 2063925374;
		public static final int ea = 2063925426;
		public static final int eb = 2063925425;
		public static final int ec = 2063925363;
		public static final int ed = 2063925362;
		public static final int ee = 2063925389;
		public static final int ef = 2063925388;
		public static final int eg = 2063925384;
		public static final int eh = 2063925377;
		public static final int ei = 2063925382;
		public static final int ej = 2063925383;
		public static final int ek = 2063925385;
		public static final int el = 2063925386;
		public static final int em = 2063925410;
		public static final int en = 2063925411;
		public static final int eo = 2063925412;
		public static final int ep = 2063925364;
		public static final int eq = 2063925406;
		public static final int er = 2063925407;
		public static final int es = 2063925414;
		public static final int et = 2063925413;
		public static final int eu = 2063925408;
		public static final int ev = 2063925409;
		public static final int ew = 2063925420;
		public static final int ex = 2063925373;
		public static final int ey = 2063925424;
		public static final int ez = 2063925415;
		public static final int f = 2063925427;
		public static final int fa = 2063925390;
		public static final int fb = 2063925372;
		/**
		 * This is the highest value in the group: 2063925580 is offset 332, the top of the run
		 * that starts at dG.
		 */
		public static final int fc = 2063925580;
		public static final int fd = 2063925564;
		public static final int fe = 2063925579;
		public static final int ff = 2063925300;
		public static final int fg = 2063925572;
		public static final int fh = 2063925563;
		public static final int fi = 2063925562;
		public static final int fj = 2063925299;
		public static final int fk = 2063925310;
		public static final int fl = 2063925308;
		public static final int fm = 2063925309;
		public static final int fn = 2063925302;
		public static final int fo = 2063925306;
		public static final int fp = 2063925301;
		public static final int fq = 2063925307;
		public static final int fr = 2063925305;
		public static final int fs = 2063925303;
		public static final int ft = 2063925304;
		/**
		 * This is the last name in the group, yet 2063925311 is only offset 63, so name order and
		 * value order differ even at the end.
		 */
		public static final int fu = 2063925311;
		public static final int g = 2063925428;
		public static final int h = 2063925447;
		public static final int i = 2063925448;
		public static final int j = 2063925445;
		public static final int k = 2063925449;
		public static final int l = 2063925446;
		public static final int m = 2063925435;
		public static final int n = 2063925431;
		public static final int o = 2063925432;
		public static final int p = 2063925429;
		public static final int q = 2063925433;
		public static final int r = 2063925434;
		public static final int s = 2063925430;
		public static final int t = 2063925436;
		public static final int u = 2063925450;
		public static final int v = 2063925444;
		public static final int w = 2063925439;
		public static final int x = 2063925440;
		public static final int y = 2063925441;
		public static final int z = 2063925438;
	}
	
	/**
	 * Five constants fill offsets 0 to 4 above 2064056320, not in name order: e is 0, c is 1, a is
	 * 2, b is 3 and d is 4.
	 */
	public static final class style {
		public static final int a = 2064056322;
		public static final int b = 2064056323;
		public static final int c = 2064056321;
		public static final int d = 2064056324;
		/**
		 * This is the base of the group: 2064056320 is 31495 times 65536, giving e offset 0.
		 */
		public static final int e = 2064056320;
	}
}
