package app.game2;

import game.hummingbird.core.AssetHandle;
import game.hummingbird.core.AudioPlayer;
import game.hummingbird.core.HandleIndex;
import game.hummingbird.graphics.FontRenderer;
import game.hummingbird.graphics.PopupAnimation;

/**
 * Static holder for shared game resources.
 */
public final class ServiceRegistry {
    /**
     * None of these fields has an initializer, so each one is null until some code assigns it. Any
     * read before that assignment gets null, so callers must either run after setup or check for
     * null.
     */
    public static AssetHandle assetA;
    /**
     * Every field is static and not final, so there is one value per loaded class, shared by all
     * readers. Assigning a field replaces it for every reader at once, and nothing here stops a
     * second assignment.
     */
    public static AssetHandle assetB;
    /**
     * The fields are neither volatile nor guarded by a lock. A value written on one thread is only
     * guaranteed visible on another if something else creates a happens-before edge, such as a
     * thread start or a synchronized hand-off.
     */
    public static AssetHandle assetC;
    /**
     * Since there are no static initializers, declaration order has no effect on behaviour. Fields
     * can be moved or regrouped freely, but renaming or removing one breaks every caller that
     * reads it by name.
     */
    public static AssetHandle assetD;
    public static AssetHandle assetE;
    public static AssetHandle assetF;
    public static AssetHandle assetG;
    public static AssetHandle assetH;
    public static AssetHandle assetI;
    public static AssetHandle assetJ;
    public static AssetHandle assetK;
    public static AssetHandle assetL;
    public static AssetHandle assetM;
    public static AssetHandle assetN;
    public static AssetHandle assetO;
    public static AssetHandle assetP;
    public static AssetHandle assetQ;
    public static AssetHandle assetR;
    public static AssetHandle assetS;
    public static AssetHandle assetT;
    public static AssetHandle assetU;
    public static AssetHandle assetV;
    public static AssetHandle assetW;
    public static AssetHandle assetX;
    public static AssetHandle assetY;
    public static AssetHandle assetZ;
    public static AssetHandle asseta;
    public static AssetHandle assetaA;
    public static AssetHandle assetaB;
    public static AssetHandle assetaC;
    public static AssetHandle assetaD;
    public static AssetHandle assetaE;
    public static AssetHandle assetaF;
    public static AssetHandle assetaG;
    public static AssetHandle assetaH;
    public static AssetHandle assetaI;
    public static AssetHandle assetaJ;
    public static AssetHandle assetaK;
    public static AssetHandle assetaL;
    public static AssetHandle assetaM;
    public static AssetHandle assetaN;
    public static AssetHandle assetaO;
    public static AssetHandle assetaP;
    public static AssetHandle assetaQ;
    public static AssetHandle assetaR;
    public static AssetHandle assetaS;
    public static AssetHandle assetaT;
    public static AssetHandle assetaU;
    public static AssetHandle assetaV;
    public static AssetHandle assetaW;
    public static AssetHandle assetaX;
    public static AssetHandle assetaY;
    public static AssetHandle assetaZ;
    public static AssetHandle assetaa;
    public static AssetHandle assetab;
    public static AssetHandle assetac;
    public static AssetHandle assetad;
    public static AssetHandle assetae;
    public static AssetHandle assetaf;
    public static AssetHandle assetag;
    public static AssetHandle assetah;
    public static AssetHandle assetai;
    public static AssetHandle assetaj;
    public static AssetHandle assetak;
    public static AssetHandle assetal;
    public static AssetHandle assetam;
    public static AssetHandle assetan;
    public static AssetHandle assetao;
    public static AssetHandle assetap;
    public static AssetHandle assetaq;
    public static AssetHandle assetar;
    public static AssetHandle assetas;
    public static AssetHandle assetat;
    public static AssetHandle assetau;
    public static AssetHandle assetav;
    public static AssetHandle assetaw;
    public static AssetHandle assetax;
    public static AssetHandle assetay;
    public static AssetHandle assetaz;
    public static AssetHandle assetb;
    public static AssetHandle assetbA;
    public static AssetHandle assetbB;
    public static AssetHandle assetbC;
    public static AssetHandle assetbD;
    public static AssetHandle assetbE;
    public static AssetHandle assetbF;
    public static AssetHandle assetbG;
    public static AssetHandle assetbH;
    public static AssetHandle assetbI;
    public static AssetHandle assetbJ;
    public static AssetHandle assetbK;
    public static AssetHandle assetbL;
    public static AssetHandle assetbM;
    public static AssetHandle assetbN;
    public static AssetHandle assetbO;
    public static AssetHandle assetbP;
    public static AssetHandle assetbQ;
    public static AssetHandle assetbR;
    public static AssetHandle assetbS;
    public static AssetHandle assetbT;
    public static AssetHandle assetbU;
    public static AssetHandle assetbV;
    public static AssetHandle assetbW;
    public static AssetHandle assetbX;
    public static AssetHandle assetbY;
    public static AssetHandle assetbZ;
    public static AssetHandle assetba;
    public static AssetHandle assetbb;
    public static AssetHandle assetbc;
    public static AssetHandle assetbd;
    public static AssetHandle assetbe;
    public static AssetHandle assetbf;
    public static AssetHandle assetbg;
    public static AssetHandle assetbh;
    public static AssetHandle assetbi;
    public static AssetHandle assetbj;
    public static AssetHandle assetbk;
    public static AssetHandle assetbl;
    public static AssetHandle assetbm;
    public static AssetHandle assetbn;
    public static AssetHandle assetbo;
    public static AssetHandle assetbp;
    public static AssetHandle assetbq;
    public static AssetHandle assetbr;
    public static AssetHandle assetbs;
    public static AssetHandle assetbt;
    public static AssetHandle assetbu;
    public static AssetHandle assetbv;
    public static AssetHandle assetbw;
    public static AssetHandle assetbx;
    public static AssetHandle assetby;
    public static AssetHandle assetbz;
    public static AssetHandle assetc;
    public static AssetHandle assetcA;
    public static AssetHandle assetcB;
    public static AssetHandle assetcC;
    public static AssetHandle assetcD;
    public static AssetHandle assetcE;
    public static AssetHandle assetcF;
    public static AssetHandle assetcG;
    public static AssetHandle assetcH;
    public static AssetHandle assetcI;
    public static AssetHandle assetcJ;
    public static AssetHandle assetcK;
    public static AssetHandle assetcL;
    public static AssetHandle assetcM;
    public static AssetHandle assetcN;
    public static AssetHandle assetcO;
    public static AssetHandle assetcP;
    public static AssetHandle assetcQ;
    public static AssetHandle assetcR;
    public static AssetHandle assetcS;
    public static AssetHandle assetcT;
    public static AssetHandle assetcU;
    public static AssetHandle assetcV;
    public static AssetHandle assetcW;
    public static AssetHandle assetcX;
    public static AssetHandle assetcY;
    public static AssetHandle assetcZ;
    public static AssetHandle assetca;
    public static AssetHandle assetcb;
    public static AssetHandle assetcc;
    public static AssetHandle assetcd;
    public static AssetHandle assetce;
    public static AssetHandle assetcf;
    public static AssetHandle assetcg;
    public static AssetHandle assetch;
    public static AssetHandle assetci;
    public static AssetHandle assetcj;
    public static AssetHandle assetck;
    public static AssetHandle assetcl;
    public static AssetHandle assetcm;
    public static AssetHandle assetcn;
    public static AssetHandle assetco;
    public static AssetHandle assetcp;
    public static AssetHandle assetcq;
    public static AssetHandle assetcr;
    public static AssetHandle assetcs;
    public static AssetHandle assetct;
    public static AssetHandle assetcu;
    public static AssetHandle assetcv;
    public static AssetHandle assetcw;
    public static AssetHandle assetcx;
    public static AssetHandle assetcy;
    public static AssetHandle assetcz;
    public static AssetHandle assetd;
    public static AssetHandle assetdA;
    public static AssetHandle assetdB;
    public static AssetHandle assetdC;
    public static AssetHandle assetdD;
    public static AssetHandle assetdE;
    public static AssetHandle assetdF;
    public static AssetHandle assetdG;
    public static AssetHandle assetdH;
    public static AssetHandle assetdI;
    public static AssetHandle assetdJ;
    public static AssetHandle assetdK;
    public static AssetHandle assetdL;
    public static AssetHandle assetdM;
    public static AssetHandle assetdN;
    public static AssetHandle assetdO;
    public static AssetHandle assetdP;
    public static AssetHandle assetdQ;
    public static AssetHandle assetdR;
    public static AssetHandle assetdS;
    public static AssetHandle assetdT;
    public static AssetHandle assetdU;
    public static AssetHandle assetdV;
    public static AssetHandle assetdW;
    public static AssetHandle assetdX;
    public static AssetHandle assetdY;
    public static AssetHandle assetdZ;
    public static AssetHandle assetda;
    public static AssetHandle assetdb;
    public static AssetHandle assetdc;
    public static AssetHandle assetdd;
    public static AssetHandle assetde;
    public static AssetHandle assetdf;
    public static AssetHandle assetdg;
    public static AssetHandle assetdh;
    public static AssetHandle assetdi;
    public static AssetHandle assetdj;
    public static AssetHandle assetdk;
    public static AssetHandle assetdl;
    public static AssetHandle assetdm;
    public static AssetHandle assetdn;
    /**
     * The trailing underscore is part of this field's name, so callers must spell it exactly this
     * way.
     */
    public static AssetHandle assetdo_;
    public static AssetHandle assetdp;
    public static AssetHandle assetdq;
    public static AssetHandle assetdr;
    public static AssetHandle assetds;
    public static AssetHandle assetdt;
    public static AssetHandle assetdu;
    public static AssetHandle assetdv;
    public static AssetHandle assetdw;
    public static AssetHandle assetdx;
    public static AssetHandle assetdy;
    public static AssetHandle assetdz;
    public static AssetHandle assete;
    /**
     * The field type changes here from AssetHandle to PopupAnimation. Only the declared type
     * limits what each slot can hold; the name prefix is not checked.
     */
    public static PopupAnimation popupeA;
    public static PopupAnimation popupeB;
    public static PopupAnimation popupeC;
    public static PopupAnimation popupeD;
    public static PopupAnimation popupeE;
    /**
     * These five slots hold FontRenderer values and, like the others, stay null until assigned.
     */
    public static FontRenderer fonteF;
    public static FontRenderer fonteG;
    public static FontRenderer fonteH;
    public static FontRenderer fonteI;
    public static FontRenderer fonteJ;
    /**
     * These nine slots hold AudioPlayer values. A reassignment does not touch the object that was
     * there before, so any stop or release it needs must happen before the slot is overwritten.
     */
    public static AudioPlayer playereK;
    public static AudioPlayer playereL;
    public static AudioPlayer playereM;
    public static AudioPlayer playereN;
    public static AudioPlayer playereO;
    public static AudioPlayer playereP;
    public static AudioPlayer playereQ;
    public static AudioPlayer playereR;
    public static AudioPlayer playereS;
    /**
     * HandleIndex slots begin here. This type appears in several separate runs further down, split
     * up by AssetHandle and PopupAnimation fields.
     */
    public static HandleIndex indexeT;
    public static HandleIndex indexeU;
    public static HandleIndex indexeV;
    public static HandleIndex indexeW;
    public static HandleIndex indexeX;
    public static HandleIndex indexeY;
    public static HandleIndex indexeZ;
    /**
     * The declarations switch back to AssetHandle after the HandleIndex run. Mixing types in one
     * sequence has no effect on how the fields are stored.
     */
    public static AssetHandle assetea;
    public static AssetHandle asseteb;
    public static AssetHandle assetec;
    public static AssetHandle asseted;
    public static AssetHandle assetee;
    public static AssetHandle assetef;
    public static AssetHandle asseteg;
    public static AssetHandle asseteh;
    public static AssetHandle assetei;
    public static AssetHandle assetej;
    /**
     * This run of sixteen PopupAnimation slots is separate from the five declared above. The two
     * runs are not linked by anything in this class.
     */
    public static PopupAnimation popupek;
    public static PopupAnimation popupel;
    public static PopupAnimation popupem;
    public static PopupAnimation popupen;
    public static PopupAnimation popupeo;
    public static PopupAnimation popupep;
    public static PopupAnimation popupeq;
    public static PopupAnimation popuper;
    public static PopupAnimation popupes;
    public static PopupAnimation popupet;
    public static PopupAnimation popupeu;
    public static PopupAnimation popupev;
    public static PopupAnimation popupew;
    public static PopupAnimation popupex;
    public static PopupAnimation popupey;
    public static PopupAnimation popupez;
    /**
     * This is a single AssetHandle placed between PopupAnimation and HandleIndex runs. Its
     * position has no meaning to the language.
     */
    public static AssetHandle assetf;
    /**
     * This is the longest HandleIndex run, fifty-two fields. All of them start as null just like
     * the AssetHandle slots.
     */
    public static HandleIndex indexfA;
    public static HandleIndex indexfB;
    public static HandleIndex indexfC;
    public static HandleIndex indexfD;
    public static HandleIndex indexfE;
    public static HandleIndex indexfF;
    public static HandleIndex indexfG;
    public static HandleIndex indexfH;
    public static HandleIndex indexfI;
    public static HandleIndex indexfJ;
    public static HandleIndex indexfK;
    public static HandleIndex indexfL;
    public static HandleIndex indexfM;
    public static HandleIndex indexfN;
    public static HandleIndex indexfO;
    public static HandleIndex indexfP;
    public static HandleIndex indexfQ;
    public static HandleIndex indexfR;
    public static HandleIndex indexfS;
    public static HandleIndex indexfT;
    public static HandleIndex indexfU;
    public static HandleIndex indexfV;
    public static HandleIndex indexfW;
    public static HandleIndex indexfX;
    public static HandleIndex indexfY;
    public static HandleIndex indexfZ;
    public static HandleIndex indexfa;
    public static HandleIndex indexfb;
    public static HandleIndex indexfc;
    public static HandleIndex indexfd;
    public static HandleIndex indexfe;
    public static HandleIndex indexff;
    public static HandleIndex indexfg;
    public static HandleIndex indexfh;
    public static HandleIndex indexfi;
    public static HandleIndex indexfj;
    public static HandleIndex indexfk;
    public static HandleIndex indexfl;
    public static HandleIndex indexfm;
    public static HandleIndex indexfn;
    public static HandleIndex indexfo;
    public static HandleIndex indexfp;
    public static HandleIndex indexfq;
    public static HandleIndex indexfr;
    public static HandleIndex indexfs;
    public static HandleIndex indexft;
    public static HandleIndex indexfu;
    public static HandleIndex indexfv;
    public static HandleIndex indexfw;
    public static HandleIndex indexfx;
    public static HandleIndex indexfy;
    public static HandleIndex indexfz;
    /**
     * This is another single AssetHandle placed between two HandleIndex runs.
     */
    public static AssetHandle assetg;
    /**
     * This HandleIndex run has seven uppercase-suffixed names followed by twenty-six lowercase
     * ones. Java treats the cases as distinct identifiers, so names such as indexgA and indexga
     * refer to different fields.
     */
    public static HandleIndex indexgA;
    public static HandleIndex indexgB;
    public static HandleIndex indexgC;
    public static HandleIndex indexgD;
    public static HandleIndex indexgE;
    public static HandleIndex indexgF;
    public static HandleIndex indexgG;
    public static HandleIndex indexga;
    public static HandleIndex indexgb;
    public static HandleIndex indexgc;
    public static HandleIndex indexgd;
    public static HandleIndex indexge;
    public static HandleIndex indexgf;
    public static HandleIndex indexgg;
    public static HandleIndex indexgh;
    public static HandleIndex indexgi;
    public static HandleIndex indexgj;
    public static HandleIndex indexgk;
    public static HandleIndex indexgl;
    public static HandleIndex indexgm;
    public static HandleIndex indexgn;
    public static HandleIndex indexgo;
    public static HandleIndex indexgp;
    public static HandleIndex indexgq;
    public static HandleIndex indexgr;
    public static HandleIndex indexgs;
    public static HandleIndex indexgt;
    public static HandleIndex indexgu;
    public static HandleIndex indexgv;
    public static HandleIndex indexgw;
    public static HandleIndex indexgx;
    public static HandleIndex indexgy;
    public static HandleIndex indexgz;
    /**
     * The remaining fields are all AssetHandle. Case matters in every name here, so pairs such as
     * assetA and asseta are separate slots that can hold different values.
     */
    public static AssetHandle asseth;
    public static AssetHandle asseti;
    public static AssetHandle assetj;
    public static AssetHandle assetk;
    public static AssetHandle assetl;
    public static AssetHandle assetm;
    public static AssetHandle assetn;
    public static AssetHandle asseto;
    public static AssetHandle assetp;
    public static AssetHandle assetq;
    public static AssetHandle assetr;
    /**
     * The underscore is part of this field's name, so callers must spell it exactly this way.
     */
    public static AssetHandle asset_s;
    public static AssetHandle assett;
    public static AssetHandle assetu;
    public static AssetHandle assetv;
    public static AssetHandle assetw;
    public static AssetHandle assetx;
    public static AssetHandle assety;
    public static AssetHandle assetz;
}
