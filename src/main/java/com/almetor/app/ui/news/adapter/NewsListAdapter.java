/*
 * Shows a mixed list of Content items in a RecyclerView, picking a row layout and holder for each
 * item. getItemViewType returns each item's TypeContent value, and onCreateViewHolder turns that
 * value back into a TypeContent. When a template style with a non-empty news theme is set, the
 * layout comes from that type's theme code; otherwise one of two plain layouts is used.
 * onBindViewHolder fills each holder by its class and tags the row with its Content, so one shared
 * click listener can open it. The class also supplies divider margins and visibility to the list's
 * item decorations.
 */
package com.almetor.app.ui.news.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.almetor.app.R;
import com.almetor.app.bean.ColumnTemplateStyleData;
import com.almetor.app.bean.Content;
import com.almetor.app.styletype.StyleType;
import com.almetor.app.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.almetor.app.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.almetor.app.ui.handler.OpenHandler;
import com.almetor.app.ui.huodong.viewholder.HuoDongViewHolder;
import com.almetor.app.ui.huodong.viewholder.MyViewHolderMinimal;
import com.almetor.app.ui.huodong.viewholder.MyViewHolderNorm;
import com.almetor.app.ui.news.NewsListFragment;
import com.almetor.app.ui.news.viewholder.ADViewHolder;
import com.almetor.app.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.almetor.app.ui.special.SpecialImageViewHolder;
import com.almetor.app.ui.video.viewholder.VideoViewHolder;
import com.almetor.app.ui.viewholder.GalleryViewHolder;
import com.almetor.app.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.almetor.app.ui.viewholder.ImagesViewHolder;
import com.almetor.app.ui.viewholder.LiveViewListHolder;
import com.almetor.app.ui.viewholder.NewsViewHolder;
import com.almetor.app.ui.viewholder.NewsViewTempleHolder;
import com.almetor.app.ui.viewholder.VoteListItemViewHolder;
import com.almetor.app.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.almetor.app.view.FlexibleDividerDecoration;
import com.almetor.app.view.HorizontalDividerItemDecoration;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements FlexibleDividerDecoration.PaintProvider, FlexibleDividerDecoration.VisibilityProvider,
		HorizontalDividerItemDecoration.MarginProvider {

	public static final String TAG = "NewsListAdapter";

	private final LayoutInflater inflater;
	/**
	 * Stays null until the first addContents call; getItem and getItemCount answer null and 0
	 * until then.
	 */
	private List<Content> contents;
	private Context context;
	private NewsListFragment.VideoListClickListener videoOnClistener;
	private ColumnTemplateStyleData templateStyle;

	public NewsListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * 添加多个文章到列表中
	 *
	 * @param contents
	 */
	public void addContents(List<Content> contents) {
		if (this.contents == null) {
			this.contents = new ArrayList<Content>();
		}

		if (contents != null) {
			this.contents.addAll(contents);
		}

	}

	/**
	 * Empties the list in place, also without notifying the RecyclerView.
	 */
	public void clear() {
		if (this.contents != null) {
			this.contents.clear();
		}

	}

	@Override
	public int getItemViewType(int position) {

		// The view type is the item's TypeContent value, which onCreateViewHolder maps back with
		// TypeContent.valueOf.
		return contents.get(position).getTypeContent().value();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TypeContent typeContent = TypeContent.valueOf(viewType);
		// The themed layouts are used only when a template style is set and its news theme is
		// non-empty; otherwise the plain branch below is taken.
		if (templateStyle != null && !TextUtils.isEmpty(templateStyle.getNews())) {

			switch (typeContent) {
			// Gallery: theme codes 161 and 162 share GalleryThreeImageViewHolder with different
			// layouts, 164 uses the composite GalleryViewHolder, and any other code uses
			// ImagesViewHolder.
			case GALLERY:
				// 右图
				if (StyleType.typeTheme(templateStyle.getGallery()) == 161) {
					View layout = inflater.inflate(R.layout.base_gallery_list_item_big_right, parent, false);
					return new GalleryThreeImageViewHolder(layout);
				}
				// 左图
				else if (StyleType.typeTheme(templateStyle.getGallery()) == 162) {
					View layout = inflater.inflate(R.layout.base_gallery_list_item_big_left, parent, false);
					return new GalleryThreeImageViewHolder(layout);
				}
				if (StyleType.typeTheme(templateStyle.getGallery()) == 164) {
					View layout = inflater.inflate(R.layout.base_gallery_list_composite_item, parent, false);
					return new GalleryViewHolder(layout);
				} else {
					View layout = inflater.inflate(R.layout.base_photoset_item, parent, false);
					return new ImagesViewHolder(layout);
				}

			case VIDEO:
				// Codes 191 and 190 share VideoViewHolder with the flag set to true or false. The
				// video listener is passed in here, so it must be set with setVideoOnClistener
				// before these rows are created; holders that already exist keep the old one.
				if (StyleType.typeTheme(templateStyle.getVideo()) == 191) {
					View layout = inflater.inflate(R.layout.fragment_video_list_item_new1, parent, false);
					return new VideoViewHolder(layout, true, videoOnClistener);
				} else if (StyleType.typeTheme(templateStyle.getVideo()) == 190) {
					View layout = inflater.inflate(R.layout.fragment_video_list_item, parent, false);
					return new VideoViewHolder(layout, false, videoOnClistener);
				} else {
					View layout = inflater.inflate(R.layout.base_news_item_temple, parent, false);
					return new NewsViewTempleHolder(layout);
				}

			case SPECIAL:
				if (StyleType.typeTheme(templateStyle.getSpecial()) == 170) {
					View layout = inflater.inflate(R.layout.base_news_item_temple, parent, false);

					return new NewsViewTempleHolder(layout);
				} else {
					View layout = inflater.inflate(R.layout.special_list_item2, parent, false);

					return new SpecialImageViewHolder(layout);
				}

			// Vote rows have their own holders for codes 131 and the default; code 133 uses the
			// general template row.
			case VOTE:
				if (StyleType.typeTheme(templateStyle.getVote()) == 131) {
					View layout = inflater.inflate(R.layout.tjbase_vote_item_time, parent, false);

					return new VoteListItemViewHolderShowTime(layout);
				} else if (StyleType.typeTheme(templateStyle.getVote()) == 133) {
					View layout = inflater.inflate(R.layout.base_news_item_temple, parent, false);

					return new NewsViewTempleHolder(layout);
				} else {
					View layout = inflater.inflate(R.layout.vote_list_item, parent, false);
					return new VoteListItemViewHolder(layout);
				}

			case LIVEROOM:
				if (StyleType.typeTheme(templateStyle.getLive()) == 141) {
					View layout = inflater.inflate(R.layout.live_list_item_widescreen, parent, false);
					return new HomeLiveWidescreenViewListHolder(layout);
				} else if (StyleType.typeTheme(templateStyle.getLive()) == 142) {
					View layout = inflater.inflate(R.layout.base_news_item_temple, parent, false);
					return new NewsViewTempleHolder(layout);
				} else {
					View layout = inflater.inflate(R.layout.live_list_item_layout, parent, false);
					return new LiveViewListHolder(layout);
				}

			// Activity rows use three holders for codes 111, 112 and 110; any other code falls
			// back to the template row.
			case ACTIVITY:
				if (StyleType.typeTheme(templateStyle.getActivity()) == 111) {
					View layout = inflater.inflate(R.layout.huodong_item_widescreen, parent, false);
					return new MyViewHolderNorm(layout);
				} else if (StyleType.typeTheme(templateStyle.getActivity()) == 112) {
					View layout = inflater.inflate(R.layout.huodong_item_simple_layout, parent, false);
					return new MyViewHolderMinimal(layout);
				} else if (StyleType.typeTheme(templateStyle.getActivity()) == 110) {
					View layout = inflater.inflate(R.layout.tjuser_item_userhuodong, parent, false);
					return new HuoDongViewHolder(layout, false);
				} else {
					View layout = inflater.inflate(R.layout.base_news_item_temple, parent, false);
					return new NewsViewTempleHolder(layout);
				}

			case AD:
				if (StyleType.typeTheme(templateStyle.getAd()) == 181) {
					View layout = inflater.inflate(R.layout.base_ad_simple_layout, parent, false);
					return new ADViewHolder(layout);
				} else {
					View layout = inflater.inflate(R.layout.base_news_item_temple, parent, false);
					NewsViewTempleHolder newsViewTempleHolder = new NewsViewTempleHolder(layout);
					// An ad that has no matching theme still uses the template row, but flagged as
					// an ad.
					newsViewTempleHolder.setIsAD(true);
					return newsViewTempleHolder;
				}
			case AUDIO:
				if (StyleType.typeTheme(templateStyle.getAudio()) == 1114) {
					View layout = inflater.inflate(R.layout.audio_list_item_one_leftimage_layout, parent, false);
					return new AudioViewHolderSimpleLeft(layout);
				} else {
					View layout = inflater.inflate(R.layout.base_news_item_temple, parent, false);
					return new NewsViewTempleHolder(layout);
				}

			// Links always use the template row, whatever the theme.
			case EXPLICIKLINK: {
				View layout = inflater.inflate(R.layout.base_news_item_temple, parent, false);
				return new NewsViewTempleHolder(layout);
			}

			// Any other content type, including plain news, follows the news theme. For example,
			// code 150 inflates the same left-image layout as 152 but also calls
			// setUnShowInfo(true).
			default:
				// 右图
				if (StyleType.typeTheme(templateStyle.getNews()) == 151) {
					View layout = inflater.inflate(R.layout.base_news_item_new_right, parent, false);
					return new NewsViewHolderIamgeAtRight(layout);
				} else if (StyleType.typeTheme(templateStyle.getNews()) == 152) {
					View layout = inflater.inflate(R.layout.base_news_item_new_left, parent, false);
					return new NewsViewHolderIamgeAtRight(layout);
				} else if (StyleType.typeTheme(templateStyle.getNews()) == 150) {
					View layout = inflater.inflate(R.layout.base_news_item_new_left, parent, false);
					NewsViewHolderIamgeAtRight news = new NewsViewHolderIamgeAtRight(layout);
					news.setUnShowInfo(true);

					return news;
				} else {
					View layout = inflater.inflate(R.layout.base_news_item_temple, parent, false);
					return new NewsViewTempleHolder(layout);
				}

			}

		} else {
			// Without a template only galleries get their own layout; every other type becomes a
			// NewsViewHolder row.
			switch (typeContent) {
			case GALLERY:
				return new ImagesViewHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.base_photoset_item, parent, false));

			default:
				return new NewsViewHolder(
						LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item_temple, parent, false));
			}
		}

	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		Content content = getItem(position);
		if (holder != null) {
			// Holders are marked as not recyclable, so each row keeps the holder it was created
			// with and that holder is not reused for another position.
			holder.setIsRecyclable(false);
		}

		if (holder != null) {
			// One shared listener serves every row; the Content stored as the row's tag on the
			// next line tells it which item to open.
			holder.itemView.setOnClickListener(onClickListener);
		}
		holder.itemView.setTag(content);

		// The check must match the one in onCreateViewHolder so that each holder reaches the
		// branch for its own class; a holder whose class is not listed is left unbound.
		if (templateStyle != null && !TextUtils.isEmpty(templateStyle.getNews())) {
			if (holder instanceof NewsViewTempleHolder) {
				NewsViewTempleHolder newsViewTempleHolder = (NewsViewTempleHolder) holder;
				newsViewTempleHolder.setContext(context);
				newsViewTempleHolder.setData(content);
			} else if (holder instanceof ImagesViewHolder) {

				((ImagesViewHolder) holder).setData(content, context);
			} else if (holder instanceof NewsViewHolderIamgeAtRight) {

				((NewsViewHolderIamgeAtRight) holder).setData(context, content);
			}

			else if (holder instanceof GalleryThreeImageViewHolder) {
				// 图集
				((GalleryThreeImageViewHolder) holder).setContent(content, context);
			} else if (holder instanceof GalleryViewHolder) {
				((GalleryViewHolder) holder).setContent(content, context);
			} else if (holder instanceof VideoViewHolder) {
				((VideoViewHolder) holder).setContent(content, context);
			}

			else if (holder instanceof SpecialImageViewHolder) {
				((SpecialImageViewHolder) holder).setData(content, templateStyle.getSpecial(), context);
			} else if (holder instanceof VoteListItemViewHolderShowTime) {
				((VoteListItemViewHolderShowTime) holder).setContent(content, context);
			} else if (holder instanceof VoteListItemViewHolder) {
				((VoteListItemViewHolder) holder).setContent(context, content);
			} else if (holder instanceof LiveViewListHolder) {
				((LiveViewListHolder) holder).setData(content, context);
			} else if (holder instanceof HomeLiveWidescreenViewListHolder) {
				((HomeLiveWidescreenViewListHolder) holder).setData(context, content);
			} else if (holder instanceof ADViewHolder) {
				((ADViewHolder) holder).setData(content, context);
			} else if (holder instanceof HuoDongViewHolder) {
				((HuoDongViewHolder) holder).setData(content);
			} else if (holder instanceof MyViewHolderNorm) {
				((MyViewHolderNorm) holder).setContent(content, context);
			} else if (holder instanceof MyViewHolderMinimal) {
				((MyViewHolderMinimal) holder).setContent(content, context);
			} else if (holder instanceof AudioViewHolderSimpleLeft) {
				((AudioViewHolderSimpleLeft) holder).setData(context, content);
			}

		} else {
			// The plain branch only creates these two holder classes.
			if (holder instanceof NewsViewHolder) {
				((NewsViewHolder) holder).setData(content, context);
			} else if (holder instanceof ImagesViewHolder) {
				((ImagesViewHolder) holder).setData(content, context);
			}

		}

	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reads the Content stored as the tag in onBindViewHolder, so the tag must always be
			// set before a click can happen.
			Content content = (Content) v.getTag();
			OpenHandler.openContent(v.getContext(), content);

		}
	};

	
	/**
	 * Gives null before any content has been added; once a list exists the position must be in
	 * range.
	 */
	public Content getItem(int position) {

		if (contents != null) {
			return contents.get(position);
		}

		return null;
	}

	@Override
	public int getItemCount() {
		if (contents != null) {
			return contents.size();
		}
		return 0;
	}

	public void setTemplateStyle(ColumnTemplateStyleData templateStyle) {
		// A null style is replaced with an empty ColumnTemplateStyleData, and the whole list is
		// redrawn so new rows are created under the new theme.
		this.templateStyle = templateStyle != null ? templateStyle : new ColumnTemplateStyleData();
		this.notifyDataSetChanged();
	}

	public void setVideoOnClistener(NewsListFragment.VideoListClickListener videoOnClistener) {
		this.videoOnClistener = videoOnClistener;
	}

	@Override
	public Paint dividerPaint(int postion, RecyclerView parent) {
		return null;
	}

	@Override
	public int dividerLeftMargin(int postion, RecyclerView parent) {

		// Both divider margins are 8dp converted to pixels for this context, the same for every
		// position.
		return Utils.dip2px(context, 8);
	}

	@Override
	public int dividerRightMargin(int postion, RecyclerView parent) {
		return Utils.dip2px(context, 8);
	}

	@Override
	public boolean shouldHideDivider(int position, RecyclerView parent) {

		// Needs at least one item. When the first content has a top view, positions from 1 up move
		// back by one, so positions 0 and 1 both compare items 0 and 1; the last row stays last.
		if (getItem(0).isHasTopView() && position >= 1 && position < getItemCount() - 1) {
			position--;
		}

		// The last row never shows a divider below it. For example, with 5 items position 4 is
		// hidden, while positions 0 to 3 compare each item with the next one.
		if (position < getItemCount() - 1) {

			Content content = getItem(position);
			Content nextContent = getItem(position + 1);
			if (content != null && nextContent != null) {

				int currentStyle = StyleType.typeTheme(content.getSingleStyle());

				int nextStyle = StyleType.typeTheme(nextContent.getSingleStyle());

				// No divider is drawn above an item whose style is a composite video.
				if (StyleType.flagCompositeVideo(nextStyle)) {
					return true;
				}

				// Otherwise the divider is hidden only when neither style has the line flag. For
				// example, if the current style has the line flag and the next does not, the
				// result is false and the divider is shown.
				return !StyleType.flagCompositeHasLine(currentStyle) && !StyleType.flagCompositeHasLine(nextStyle);

			} else {
				// If either item is missing, the divider is shown.
				return false;
			}

		} else {
			return true;
		}

	}

}
